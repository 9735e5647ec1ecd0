/*
 * Sends package broadcasts straight to PkgsChangeReceiver and checks that only a removal with a
 * package name starts UninstallRemindActivity, with the name in its bundle extra. The reminder
 * screen is then wired and driven by hand. The end of its slide-in animation enables the clear
 * view, the main layout listener starts MainActivity in a new task, and the back listener finishes
 * the screen.
 */
package com.nortalia.boostclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.receiver.PkgsChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PkgsChangeReceiver opens UninstallRemindActivity; its listeners go home or back. */
@RunWith(RobolectricTestRunner.class)
public class UninstallReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the receiver by draining the main looper after the broadcast and returns the first
     * activity started, or null if none was.
     */
    private Intent packageBroadcast(String action, String data) {
        // Robolectric drops the manifest filter's data scheme (robolectric#4001): name the receiver.
        app.sendBroadcast(new Intent(action, Uri.parse(data)).setClass(app, PkgsChangeReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void removedPackageOpensReminderThatGoesHomeOrBack() {
        Intent started = packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "package:com.example.gone");
        assertEquals(UninstallRemindActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.gone", started.getBundleExtra("bundle").getString("package"));
        UninstallRemindActivity screen = Screens.behindCheck(UninstallRemindActivity.class, started);
        screen.setContentView(R.layout.activity_uninstall_remind);
        screen.clearView = screen.findViewById(R.id.clear_view);
        // Disabled first, so that the view can only be enabled afterwards through onAnimationEnd.
        screen.clearView.setEnabled(false);
        new UninstallAnimationListener(screen)
                .onAnimationEnd(AnimationUtils.loadAnimation(screen, R.anim.slide_in_from_bottom));
        assertTrue(screen.clearView.isEnabled());
        new UninstallHomeClickListener(screen).onClick(screen.findViewById(R.id.main_layout));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        new UninstallBackClickListener(screen).onClick(screen.clearView);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyPackageNameOrAddedPackageOpensNothing() {
        // The URI package: has an empty part after the scheme, so the receiver gets an empty name
        // and opens nothing; an added package opens nothing whatever its name.
        assertNull(packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "package:"));
        assertNull(packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "package:com.example.new"));
    }
}
