package com.nortalia.boostclean.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Debug;
import android.os.Looper;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

/** Test-only host: apps in Robolectric's package manager, real processes named as packages, result screens shown. */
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

    /** Installs pkg with its label and a bitmap icon; a launcher app also gets a MAIN/LAUNCHER activity. */
    static void install(String pkg, String label, boolean launcher) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(info);
        BitmapDrawable icon = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pm.setApplicationIcon(pkg, icon);
        pm.setUnbadgedApplicationIcon(pkg, icon);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addActivityIfNotPresent(main);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** Each package installed as a launcher app labelled with its name, and running. */
    static void run(String... packages) throws Exception {
        for (String pkg : packages) {
            install(pkg, pkg, true);
            start(pkg, 1);
        }
    }

    /** A result screen shown, with the top bar its onCreate keeps. */
    static <T extends ResultActivity> T resultScreen(Class<T> screen, int layout) {
        T activity = Screens.shown(screen, layout);
        activity.contentLayout = activity.findViewById(R.id.topBar);
        return activity;
    }

    /** A result screen whose scan sweeps on: frames wait for the clock instead of moving it, so idle() can't run for ever; run it with idleFrames. */
    static <T extends ResultActivity> T sweepingScreen(Class<T> screen, int layout) {
        T activity = resultScreen(screen, layout);
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /** Runs a sweeping screen's main looper frame by frame for that long. */
    static void idleFrames(int seconds) {
        for (long frames = Duration.ofSeconds(seconds).dividedBy(ShadowChoreographer.getFrameDelay()); frames > 0; frames--) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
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
