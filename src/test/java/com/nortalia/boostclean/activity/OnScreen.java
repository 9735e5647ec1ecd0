package com.nortalia.boostclean.activity;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.utils.ProcessManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowChoreographer;

/** Test host pieces: a result screen shown behind the package check, and apps running on the device. */
final class OnScreen {
    private OnScreen() {
    }

    /** The layout and top bar onCreate sets up; then the activity is started so its fragments come up. */
    static <T extends ResultActivity> T open(Class<T> screen, int layout) {
        T activity = Screens.behindCheck(screen, new Intent());
        activity.setContentView(layout);
        activity.contentLayout = activity.findViewById(R.id.topBar);
        reflector(ActivityReflector.class, activity).performStart("test");
        // Frames wait for the clock instead of moving it, so a scan that sweeps on can't hold idle() for ever.
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /** Runs the main looper frame by frame for that long. */
    static void idle(int seconds) {
        for (long frames = Duration.ofSeconds(seconds).dividedBy(ShadowChoreographer.getFrameDelay()); frames > 0; frames--) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    /** Installs each package with a launcher activity and a bitmap icon and starts a process named after it. */
    static List<Process> runApps(String... packages) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Process> processes = new ArrayList<>();
        for (String pkg : packages) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
            shadowOf(context.getPackageManager()).setUnbadgedApplicationIcon(pkg,
                    new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            processes.add(new ProcessBuilder("bash", "-c", "exec -a " + pkg + " sleep 60").start());
        }
        for (int i = 0; i < 100 && !running().containsAll(Arrays.asList(packages)); i++) {
            Thread.sleep(50);
        }
        return processes;
    }

    private static List<String> running() {
        List<String> names = new ArrayList<>();
        for (ProcessManager.Process process : ProcessManager.getAppProcesses()) {
            names.add(process.getPackageName());
        }
        return names;
    }

    static void stop(List<Process> processes) {
        for (Process process : processes) {
            process.destroy();
        }
    }

    /** Waits for a kill from a background thread. */
    static String killed() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        android.app.ActivityManager manager = context.getSystemService(android.app.ActivityManager.class);
        for (int i = 0; i < 100 && shadowOf(manager).getBackgroundPackage() == null; i++) {
            Thread.sleep(50);
        }
        return shadowOf(manager).getBackgroundPackage();
    }
}
