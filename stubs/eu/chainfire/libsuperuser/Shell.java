// Small working replacement for a shell runner, written from this app's caller (Utils.runSuCommand):
// runs the shell, feeds it the commands, returns its output lines, or null when it can't run.
package eu.chainfire.libsuperuser;

import com.nortalia.boostclean.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Shell {
    public static List<String> run(String shell, String[] commands, String[] environment, boolean wantStderr) {
        try {
            Process process = Runtime.getRuntime().exec(shell, environment);
            List<String> lines = Collections.synchronizedList(new ArrayList<String>());
            Thread err = new Thread(() -> read(process.getErrorStream(), wantStderr ? lines : null));
            err.start();
            OutputStream in = process.getOutputStream();
            for (String command : commands) {
                in.write((command + "\n").getBytes("UTF-8"));
            }
            in.write("exit\n".getBytes("UTF-8"));
            in.close();
            read(process.getInputStream(), lines);
            err.join();
            process.waitFor();
            return lines;
        } catch (Exception e) {
            return null;
        }
    }

    private static void read(InputStream stream, List<String> lines) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (lines != null) {
                    lines.add(line);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
