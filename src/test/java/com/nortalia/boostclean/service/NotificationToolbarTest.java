/*
 * Creates NotificationService and checks the ongoing notification it posts under id 0. Its
 * RemoteViews are inflated into a new FrameLayout at each read, and every button click is followed
 * by draining the main looper so that whatever the click sends has been handled. Icons are
 * compared by the resource id their drawable came from. The tests cover the three screen
 * shortcuts, the wifi and flashlight toggles, a torch refused by a pre-M camera, and teardown on
 * destroy.
 */
package com.nortalia.boostclean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.activity.CoolerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

/** The notification toolbar (NotificationService + ToggleReceiver). */
@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager; it keeps each notification the service posts
     * under its id.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Inflates the notification's current content view fresh, so a read after a toggle shows the
     * updated icons; it needs a notification posted under id 0.
     */
    private View toolbar() {
        return notifications.getNotification(0).contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Resource id of the drawable in the toolbar's ImageView with that id.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) toolbar().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Broadcasts the action and drains the main looper so registered receivers have handled it
     * before the test goes on.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers wifi network info as connected or disconnected; the wifi icon must follow it.
     */
    private void setWifiConnected(boolean connected) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Clicks the toolbar button, drains the main looper, and returns the next started activity, or
     * null for toggles that start none.
     */
    private Intent click(int id) {
        toolbar().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void toolbarTapsOpenBoostCleanAndCoolerScreens() {
        Robolectric.buildService(NotificationService.class).create();
        assertTrue((notifications.getNotification(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The two arrays pair by index, so button i must open screens[i], each with
        // entrance_toggle_notification in its bundle.
        int[] toggles = {R.id.notification_boost, R.id.notification_clean, R.id.notification_cooling};
        Class<?>[] screens = {BoostActivity.class, CleanActivity.class, CoolerActivity.class};
        for (int i = 0; i < toggles.length; i++) {
            Intent started = click(toggles[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("entrance_toggle_notification", started.getBundleExtra("optimize_bunlde_key")
                    .getString("optimize_bunlde_field_entrance"));
        }
    }

    @Test
    public void wifiIconFollowsStateToggleAndConnectivity() {
        // Set before create: a connected wifi must give ico_wifi_on on the first notification.
        setWifiConnected(true);
        Robolectric.buildService(NotificationService.class).create();
        assertEquals(R.drawable.ico_wifi_on, icon(R.id.notification_wifi_icon));
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Enabled explicitly, so the first click has a known state to switch off and the second
        // switches it back on.
        wifi.setWifiEnabled(true);
        click(R.id.notification_wifi);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.ico_wifi_off, icon(R.id.notification_wifi_icon));
        click(R.id.notification_wifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ico_wifi_on, icon(R.id.notification_wifi_icon));
        // The icon turns off again once the network is disconnected and a CONNECTIVITY_ACTION
        // broadcast is handled.
        setWifiConnected(false);
        send(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(R.drawable.ico_wifi_off, icon(R.id.notification_wifi_icon));
    }

    @Test
    public void flashlightToggleSwitchesTorchAndIcon() {
        // A flash feature and one camera, id 0, reporting a flash are registered; two clicks turn
        // torch mode on and then off, and the icon follows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", flash);
        Robolectric.buildService(NotificationService.class).create();
        click(R.id.notification_flashlight);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.notification_flashlight_true, icon(R.id.notification_flashlight_icon));
        click(R.id.notification_flashlight);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.notification_flashlight, icon(R.id.notification_flashlight_icon));
    }

    /** A pre-M camera that refuses the torch mode, as setParameters does on some devices. */
    @Implements(Camera.class)
    public static class TorchlessCamera extends ShadowCamera {
        /**
         * The camera whose setParameters was called, kept so the test can check afterwards that
         * this same camera was released.
         */
        static TorchlessCamera refused;

        @Implementation
        @Override
        protected void setParameters(Camera.Parameters parameters) {
            // Recorded before the throw, so the instance is known even though the call fails.
            refused = this;
            throw new RuntimeException("setParameters failed");
        }
    }

    @Test
    @Config(shadows = TorchlessCamera.class)
    public void preMarshmallowTorchFailureReleasesTheCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Robolectric.buildService(NotificationService.class).create();
        // Lowered after create, so only the click runs at the pre-M level and goes through the
        // older Camera path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            click(R.id.notification_flashlight);
        } finally {
            // Restored in finally, so a throw from the click cannot leave the lowered level in
            // place for the code that follows.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        assertTrue(TorchlessCamera.refused.isReleased());
    }

    @Test
    public void stoppingTheServiceCancelsToolbarAndToggles() {
        // After destroy no notification remains, and a boost toggle broadcast no longer starts any
        // activity.
        Robolectric.buildService(NotificationService.class).create().destroy();
        assertTrue(notifications.getAllNotifications().isEmpty());
        send("com.nortalia.boostclean.notification.toggle.boost");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
