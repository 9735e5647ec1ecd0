/*
 * Lists running processes by scanning /proc, where each numeric directory is a pid and its cmdline
 * file gives the process name. getProcesses turns each readable entry into a Process built from a
 * "<pid> <name>" line, and getAppProcesses narrows that list to names whose part before any ':'
 * looks like a dotted package name. A Process can then resolve that package through PackageManager
 * or be written to a Parcel.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes from /proc.
 */
public class ProcessManager {

    /**
     * Two or more dot-separated identifiers: "com.example.app" matches, while "/system/bin/sh" or
     * "zygote" does not.
     */
    private static final String PACKAGE_NAME = "[a-zA-Z_][a-zA-Z0-9_]*(\\.[a-zA-Z_][a-zA-Z0-9_]*)+";

    public static List<Process> getProcesses() {
        List<Process> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            // Skips entries such as "self" or "meminfo" that are not pids.
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                // An empty cmdline file makes readLine return null, so the split below throws into
                // the catch and that process is left out.
                BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "cmdline")));
                String cmdline = reader.readLine();
                reader.close();
                // The line is "<pid> <argv[0]>".
                processes.add(new Process(dir.getName() + " " + cmdline.split("\0")[0]));
            } catch (Exception e) {
                // The process has ended, can't be read or has no command line.
            }
        }
        return processes;
    }

    public static List<Process> getAppProcesses() {
        List<Process> appProcesses = new ArrayList<>();
        for (Process process : getProcesses()) {
            // A name such as "com.example:remote" is tested as "com.example", so an app's extra
            // processes pass as well.
            if (process.getPackageName().matches(PACKAGE_NAME)) {
                appProcesses.add(process);
            }
        }
        return appProcesses;
    }

    public static class Process implements Parcelable {

        /**
         * Used to rebuild a Process from a Parcel; it has to read pid and then name, the order
         * writeToParcel writes them.
         */
        public static final Parcelable.Creator CREATOR = new ProcessCreator();

        public int pid;
        private String name;

        // Reads "<pid> <name>"; throws on a line without them, such as "".
        public Process(String line) {
            // The limit of 2 keeps any spaces inside the name: "42 a b" gives pid 42 and name "a
            // b".
            String[] fields = line.split(" ", 2);
            pid = Integer.parseInt(fields[0]);
            name = fields[1];
        }

        public String getPackageName() {
            // Text before the first ':'; a name without ':' comes back whole.
            return name.split(":", 2)[0];
        }

        public ApplicationInfo getApplicationInfo(Context context, int flags) throws PackageManager.NameNotFoundException {
            // Throws NameNotFoundException when no installed package has that name.
            return context.getPackageManager().getApplicationInfo(getPackageName(), flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pid);
            dest.writeString(name);
        }
    }
}
