/*
 * Robolectric tests that drive the push-reminder service with broadcasts, then check notification
 * 11, the stored counters and timestamps, and which activity a tap on the notice opens. Before
 * each test LocalPushService is created, and the tests expect it to register the battery and
 * screen-on receivers. setTimes ages the stored last-active and last-notified times relative to
 * now. send clears old notices, broadcasts, and runs the main looper so the receivers finish
 * before the test checks anything. tapNotice fires the notice's content intent and returns the
 * class of the activity it starts.
 */
package com.nortalia.boostclean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BatteryActivity;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.activity.CoolerActivity;
import com.nortalia.boostclean.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push reminders (LocalPushService, BatteryReceiver, ScreenOnReceiver, NotificationReceiver). */
@RunWith(RobolectricTestRunner.class)
public class PushReminderTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void startService() {
        // Only onCreate runs here, not onStartCommand; receiver registration and the EcmoService
        // start checked later both come from this call.
        Robolectric.buildService(LocalPushService.class).create();
    }

    /**
     * Ages are subtracted from now, so setTimes(7 * HOUR, 25 * HOUR) means active 7 hours ago and
     * notified 25 hours ago; commit() writes at once so the receiver reads the new values.
     */
    private static void setTimes(long activeAgo, long notifiedAgo) {
        long now = System.currentTimeMillis();
        MyApp.getPreferences().edit().putLong("last_active_time", now - activeAgo)
                .putLong("last_notification_time", now - notifiedAgo).commit();
    }

    private void send(Intent intent) {
        // Without this, a notice left from an earlier send would make a null check on id 11
        // meaningless.
        manager.cancelAll();
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast on the main looper, so nothing reaches the receivers
        // until it idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent battery(int level) {
        // Scale 100 makes level a direct percent, e.g. 19 is 19%.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100);
    }

    /** Taps the posted notice and returns the screen it opens. */
    private Class<?> tapNotice() throws Exception {
        // Throws a NullPointerException when no notice 11 was posted, which fails the test.
        notifications.getNotification(11).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The keys are spelled exactly as the app stores them.
        assertEquals("entrance_local_notification", started.getBundleExtra("optimize_bunlde_key")
                .getString("optimize_bunlde_field_entrance"));
        return Class.forName(started.getComponent().getClassName());
    }

    @Test
    public void screenOnPostsCleanNoticeThatOpensClean() throws Exception {
        // The simple class names are joined into one string so a contains check can find each
        // receiver.
        String receivers = shadowOf(app).getRegisteredReceivers().stream()
                .map(w -> w.getBroadcastReceiver().getClass().getSimpleName()).toList().toString();
        assertTrue(receivers.contains("BatteryReceiver") && receivers.contains("ScreenOnReceiver"));
        assertEquals(EcmoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        long before = System.currentTimeMillis();
        send(new Intent(Intent.ACTION_SCREEN_ON));
        // The notice uses a custom RemoteViews layout, so it is inflated into a throwaway parent
        // to read its title.
        View notice = notifications.getNotification(11).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.clean_notification_title),
                ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // The counter starts unset, so the first notice makes it 1.
        assertEquals(1, Utils.getNotificationTimes());
        long notified = MyApp.getPreferences().getLong("last_notification_time", 0);
        assertTrue(before <= notified && notified <= System.currentTimeMillis());
        assertEquals(CleanActivity.class, tapNotice());
    }

    @Test
    public void stopActionEndsTheServiceThatADestroyOtherwiseRestarts() {
        ServiceController<LocalPushService> service = Robolectric.buildService(LocalPushService.class).create();
        // Clears the start made by create(), so the next started service can only come from
        // destroy().
        shadowOf(app).clearStartedServices();
        service.destroy();
        assertEquals(LocalPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The stop action reaches the service through onStartCommand, and only after that does
        // destroy stop restarting it.
        service = Robolectric.buildService(LocalPushService.class, new Intent("stopLocalPushService")).create().startCommand(0, 1);
        shadowOf(app).clearStartedServices();
        service.destroy();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noticeWaitsSixHoursIdleAndTwentyFourSinceTheLast() {
        // One minute short of six idle hours blocks the notice even though the last one was 25
        // hours ago.
        setTimes(6 * HOUR - 60000, 25 * HOUR);
        send(battery(50));
        assertNull(notifications.getNotification(11));
        // Seven idle hours are not enough when the last notice was one minute short of 24 hours
        // ago.
        setTimes(7 * HOUR, 24 * HOUR - 60000);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(notifications.getNotification(11));
        assertEquals(0, Utils.getNotificationTimes());
        // Exactly 6 and 24 hours, plus the few milliseconds until the receiver reads them, let the
        // notice through.
        setTimes(6 * HOUR, 24 * HOUR);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(1, Utils.getNotificationTimes());
    }

    @Test
    public void batteryUnderTwentyPercentPostsBatteryNotice() throws Exception {
        // With no stored times the first broadcast is not held back; 19 of 100 is under 20%, so
        // the battery notice is chosen.
        send(battery(19));
        assertEquals(BatteryActivity.class, tapNotice());
        assertEquals(1, Utils.getNotificationTimes());
        setTimes(7 * HOUR, 25 * HOUR);
        // 20% is not under the limit, so the counter of 1 picks the rotating notice, which is
        // Boost.
        send(battery(20));
        assertEquals(BoostActivity.class, tapNotice());
        setTimes(7 * HOUR, 25 * HOUR);
        // A level of -1 posts nothing even when both waits have passed, and the counter stays at
        // 2.
        send(battery(-1));
        assertNull(notifications.getNotification(11));
        assertEquals(2, Utils.getNotificationTimes());
    }

    @Test
    public void noticesTakeTurnsByNotificationTimes() throws Exception {
        // Counters 1, 2 and 3 give Boost, Cooler and Clean; with the first test, where counter 0
        // gave Clean, the order repeats every three notices.
        Class<?>[] turns = {BoostActivity.class, CoolerActivity.class, CleanActivity.class};
        MyApp.getPreferences().edit().putInt("notification_times", 1).commit();
        for (int i = 0; i < turns.length; i++) {
            // Each notice stamps the last-notified time with now, so it must be aged again or the
            // 24-hour wait would block the next turn.
            setTimes(7 * HOUR, 25 * HOUR);
            send(new Intent(Intent.ACTION_SCREEN_ON));
            assertEquals(turns[i], tapNotice());
            assertEquals(2 + i, Utils.getNotificationTimes());
        }
    }
}
