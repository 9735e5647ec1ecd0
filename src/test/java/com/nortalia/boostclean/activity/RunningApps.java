package com.nortalia.boostclean.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentController;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;

import com.nortalia.boostclean.Screens;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;

/** Test-only: real processes named as packages, their apps in Robolectric's package manager, a shown screen. */
final class RunningApps {
    static final List<String> killed = new CopyOnWriteArrayList<>();
    private static final List<Process> started = new ArrayList<>();

    /** A bash whose argv[0] is name, holding a string of the given length; returns once it holds it. */
    static void start(String name, int chars) throws Exception {
        Process p = new ProcessBuilder("bash", "-c",
                "exec -a " + name + " bash -c 'x=$(printf \"%" + chars + "s\"); echo ready; read line'").start();
        started.add(p);
        new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
    }

    static void stopAll() throws Exception {
        for (Process p : started) {
            p.destroy();
            p.waitFor();
        }
        started.clear();
        killed.clear();
    }

    static void install(String pkg, String label, boolean launcher) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addActivityIfNotPresent(main);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** The screen behind the package check, its layout set, its window shown and its fragments past activity-created. */
    static <T extends Activity> T show(Class<T> screen, int layout) throws Exception {
        T a = Screens.behindCheck(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        a.setContentView(layout);
        a.getWindowManager().addView(a.getWindow().getDecorView(), a.getWindow().getAttributes());
        Field fragments = Activity.class.getDeclaredField("mFragments");
        fragments.setAccessible(true);
        ((FragmentController) fragments.get(a)).dispatchActivityCreated();
        idle(0);
        return a;
    }

    /** Runs what is due now, then advances the main looper by ms. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (bounded) for a background thread's outcome, idling the main looper. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        return done.getAsBoolean();
    }

    /** Stands in for the host: memory from /proc/<pid>/status (RssAnon), and every package handed to kill. */
    @Implements(ActivityManager.class)
    public static class Memory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) throws Exception {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                for (String line : Files.readAllLines(Paths.get("/proc/" + pids[i] + "/status"))) {
                    if (line.startsWith("RssAnon:")) {
                        infos[i].otherPrivateDirty = Integer.parseInt(line.replaceAll("\\D", ""));
                    }
                }
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }
}
