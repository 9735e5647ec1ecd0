/*
 * Sends BOOT_COMPLETED to the app and checks which services start. LocalPushService starts first
 * in both tests, and NotificationService follows only once the notification setting has been
 * turned on.
 */
package com.nortalia.boostclean.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nortalia.boostclean.service.LocalPushService;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BootCompleted starts the push service, and the toolbar when its setting is on. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains the main looper so the receiver runs, then returns the class of the first service
     * started; if no service started, reading its component throws.
     */
    private String boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void bootStartsPushServiceOnly() {
        assertEquals(LocalPushService.class.getName(), boot());
        // With the setting left at its default, no second service follows the push service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootStartsToolbarWhenSettingIsOn() {
        // Turned on before the broadcast, because the receiver reads the setting while it handles
        // the boot.
        Utils.setNotificationEnabled(true);
        assertEquals(LocalPushService.class.getName(), boot());
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
