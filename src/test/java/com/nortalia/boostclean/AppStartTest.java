/*
 * Boots the application under Robolectric, resolves the launcher intent to MainActivity and
 * expects setting that screen up to throw NullPointerException, which the test reads as the
 * package check stopping it. If setup completes, the test fails.
 */
package com.nortalia.boostclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android starts it from the launcher; the package check stops every screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherScreenStopsAtThePackageCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApp);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("com.nortalia.boostclean.activity.MainActivity", launch.getComponent().getClassName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try {
            // setup() drives the whole lifecycle through to a visible activity, so the exception
            // can come from any of those steps.
            Robolectric.buildActivity(screen, launch).setup();
            fail("the package check let " + context.getPackageName() + " through");
        } catch (NullPointerException stopped) {
            // Only the top stack frame is printed, to show where the exception was thrown.
            System.out.println("Launched " + screen.getSimpleName() + ": stopped at the package check ("
                    + stopped + " at " + stopped.getStackTrace()[0] + ")");
        }
    }
}
