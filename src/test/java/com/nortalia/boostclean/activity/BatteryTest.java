/*
 * Drives BatteryActivity through its scan, estimate, app table, per-app walk and result, using the
 * RunningApps shadows and fake processes. It also checks BatteryEstimator's hours against the
 * power profile in the class comment. The two reader singletons are cleared before each test, and
 * fake apps are stopped after each one.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.activity.RunningApps.idleFrames;
import static com.nortalia.boostclean.Screens.showFragment;
import static com.nortalia.boostclean.Screens.text;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.fragment.BatteryFragment;
import com.nortalia.boostclean.fragment.BatteryScanFragment;
import com.nortalia.boostclean.utils.BatteryEstimator;
import com.nortalia.boostclean.utils.DeviceStateReader;
import com.nortalia.boostclean.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Battery Saver. The host's power profile: capacity 1000, wifi.on, bluetooth.on and gps.on
 * 0.1, radio.on 0.2, cpu.awake and screen 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.Memory.class)
public class BatteryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationManager location = context.getSystemService(LocationManager.class);

    @After
    public void stop() throws Exception {
        RunningApps.stopAll();
    }

    @Before
    public void freshDeviceReaders() {
        // Both keep the context of the first caller; each test has its own application.
        ReflectionHelpers.setStaticField(DeviceStateReader.class, "instance", null);
        ReflectionHelpers.setStaticField(BatteryEstimator.class, "instance", null);
    }

    @Test
    public void scansEstimatesAndWalksEachAppToTheResult() throws Exception {
        // With GPS off, its 0.1 stays out of the draw, leaving the 0.2 used in the comment below.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The broadcast is sticky, so any later read of the battery state finds level 57 of scale
        // 100.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100));
        RunningApps.run("com.example.a", "com.example.b", "com.example.c",
                "com.example.d", "com.example.e", "com.example.f");
        BatteryActivity a = RunningApps.sweepingScreen(BatteryActivity.class, R.layout.activity_battery);
        showFragment(a, new BatteryScanFragment());
        idleFrames(5);
        assertNull("the scan sweeps on until the estimate is in", a.findViewById(R.id.txtPercent));

        // Invoked directly on the test thread, so its result is in before the frames below are
        // idled.
        new BatteryLevelRunnable(a).run();
        idleFrames(5);
        assertEquals("57%", text(a, R.id.txtPercent));
        // 570 / (0.1 + 0.1) * 0.75 = 2137.5 hours
        assertEquals("Remaining 2137H30Min", text(a, R.id.txtTimeLeftNote));
        assertEquals("6 apps", text(a, R.id.txtAppsNum));
        TableLayout table = a.findViewById(R.id.tbApps);
        // Six apps at five per row: one full row, then a row holding only the sixth.
        assertEquals(2, table.getChildCount());
        assertEquals(5, ((TableRow) table.getChildAt(0)).getChildCount());
        assertEquals(1, ((TableRow) table.getChildAt(1)).getChildCount());

        a.findViewById(R.id.btnSave).performClick();
        // Kills finish on another thread; waitUntil polls up to 500 times at 10ms, about 5
        // seconds, idling the main looper between polls.
        assertTrue(waitUntil(() -> !RunningApps.killed.isEmpty()));
        idleFrames(1);
        // The counter moves as frames are idled: 1 after one frame, then 2 after two more.
        assertEquals("1", text(a, R.id.txtCurrentNum));
        assertEquals("/6", text(a, R.id.txtTotalNum));
        idleFrames(2);
        assertEquals("2", text(a, R.id.txtCurrentNum));
        idleFrames(10);
        assertEquals("Extended", text(a, R.id.txtTitle));
        // A fifth of 2137.5 hours is 427.5 hours, with the half hour shown as 30Min.
        assertEquals("427H30Min", text(a, R.id.txtDesc));
        assertTrue(Utils.isRecentlyOptimized("battery_saver"));
    }

    @Test
    public void estimateAddsRadioAndGpsByDeviceSettings() {
        TelephonyManager phone = context.getSystemService(TelephonyManager.class);
        // Maps the default data subscription to this manager and enables data, so the estimate
        // counts radio.on at 0.2.
        shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
        shadowOf(phone).setDataEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        BatteryEstimator estimator = BatteryEstimator.getInstance(context);

        // 50% of capacity 1000 is 500; wifi 0.1 + bluetooth 0.1 + radio 0.2 = 0.4, then scaled by
        // 0.75.
        assertEquals(500 / 0.4 * 0.75, estimator.getBatteryUsage(50), 1e-6);
        // Airplane mode drops the radio's 0.2, leaving 0.2.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(500 / 0.2 * 0.75, estimator.getBatteryUsage(50), 1e-6);
        // GPS adds its 0.1, making 0.3.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(500 / 0.3 * 0.75, estimator.getBatteryUsage(50), 1e-6);
    }

    @Test
    public void resultReportsAFifthOfTheHoursTruncated() {
        BatteryActivity a = RunningApps.sweepingScreen(BatteryActivity.class, R.layout.activity_battery);
        // 3.3 / 5 = 0.66 hours = 39.6 minutes, shown truncated as 0H39Min.
        a.savedHours = 3.3;
        a.optimizeBattery();
        idleFrames(1);
        assertEquals("0H39Min", text(a, R.id.txtDesc));
    }

    @Test
    public void noAppsGoToTheResult() {
        BatteryActivity a = RunningApps.sweepingScreen(BatteryActivity.class, R.layout.activity_battery);
        // No fake apps are run in this test, so the fragment finds none.
        showFragment(a, new BatteryFragment());
        idleFrames(1);
        assertEquals("Battery", text(a, R.id.txtTitle));
        assertEquals("Saved", text(a, R.id.txtDesc));
    }
}
