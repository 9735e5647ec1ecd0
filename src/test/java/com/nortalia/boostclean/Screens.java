package com.nortalia.boostclean;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.nortalia.boostclean.utils.AdManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.util.ReflectionHelpers;

/** Screens stop at the package check; tests carry on with the same activity behind it. Also the main looper, network and ads. */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T behindCheck(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        try {
            controller.create();
        } catch (NullPointerException stopped) {
            return controller.get();
        }
        throw new AssertionError("the package check let " + screen.getSimpleName() + " through");
    }

    /** The screen behind the check with its layout, shown in a window (views' posted runnables run only there) and started so its fragments come up. */
    public static <T extends Activity> T shown(Class<T> screen, int layout) {
        T activity = behindCheck(screen, new Intent());
        activity.setContentView(layout);
        activity.getWindowManager().addView(activity.getWindow().getDecorView(), activity.getWindow().getAttributes());
        reflector(ActivityReflector.class, activity).performStart("test");
        idle(0);
        return activity;
    }

    /** Puts the fragment in the screen's container and runs what is due. */
    public static void showFragment(Activity screen, Fragment fragment) {
        screen.getFragmentManager().beginTransaction().replace(R.id.frmContainer, fragment).commit();
        idle(0);
    }

    public static Fragment currentFragment(Activity screen) {
        return screen.getFragmentManager().findFragmentById(R.id.frmContainer);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs what is due now, then advances the main looper by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (bounded) for a background thread's outcome, idling the main looper. */
    public static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        return done.getAsBoolean();
    }

    /** Sets the active network (null: none) and returns the one before. */
    public static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return was;
    }

    /** AdManager is static: give each test a fresh one, as MyApp makes at start. */
    public static void resetAds() {
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AdManager.class, "interstitialAd", null);
        AdManager.getInstance();
    }
}
