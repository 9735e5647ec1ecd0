/*
 * Exercises the home screen and the helpers it uses, under Robolectric. home() builds MainActivity
 * through Screens.shown. Tests then set its fields, schedule Timer tasks, or call the private
 * showRateDialog by reflection, and read the outcome from shared preferences, started intents,
 * dialogs and toasts. The rate prompt depends on preference keys that gatesOpen resets, and the
 * static exitPending is reset by each back-press test before it starts.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.idle;
import static com.nortalia.boostclean.Screens.network;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.model.MemorySize;
import com.nortalia.boostclean.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Home screen behind the package check: the check, arcs, navigation, rate prompt and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One hour in milliseconds, used for the rate cooldown times.
     */
    private static final long HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity home() {
        return Screens.shown(MainActivity.class, R.layout.activity_main);
    }

    private static SharedPreferences prefs() {
        return MyApp.getPreferences();
    }

    /**
     * Timer.schedule throws IllegalStateException once a timer is cancelled, so scheduling an
     * empty task tells whether the arc task has stopped its own timer. On a live timer, the empty
     * task simply runs at once.
     */
    private static boolean stopped(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    @Test
    public void packageCheckStopsScreensBeforeAnythingElseRuns() {
        // Screens.behindCheck starts SettingActivity behind the package check. The asserts show
        // that nothing else ran: no broadcast, no service, and no shortcut or last-active
        // preference written.
        home();
        Screens.behindCheck(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(prefs().contains("has_add_boost_shortcut"));
        assertFalse(prefs().contains("last_active_time"));
    }

    @Test
    public void arcsStepUpToTheTruncatedTargetAndTheirTimersStop() throws Exception {
        MainActivity main = home();
        // Wires the arc views and timers by hand, as onCreate would, so the tasks run without the
        // rest of the start-up.
        main.ramProgress = main.findViewById(R.id.ramArcProgress);
        main.storageProgress = main.findViewById(R.id.storageArcProgress);
        main.ramTimer = new Timer();
        main.storageTimer = new Timer();
        // Tasks start after 50 ms and tick every 20 ms; each must cancel its own timer once it
        // reaches its target.
        main.ramTimer.schedule(new MainCounterTask(main, 6.8), 50, 20);
        main.storageTimer.schedule(new MainProgressTask(main, 4.9), 50, 20);
        assertTrue(waitUntil(() -> stopped(main.ramTimer) && stopped(main.storageTimer)));
        // Targets are truncated: 6.8 stops at 6 and 4.9 at 4.
        assertEquals(6, main.ramProgress.getProgress());
        assertEquals(4, main.storageProgress.getProgress());
    }

    @Test
    public void storageAndMemoryFiguresComeFromTheirSources() {
        // getTotalMemory's split is hidden: it yields 0 as it is.
        assertEquals(0L, Utils.getTotalMemory());
        // With no removable card mounted there is no info. After registering 100 blocks with 50
        // free and 40 available, the sizes are block counts times BLOCK_SIZE, and the free size
        // comes from the available count, 40.
        assertNull(Utils.getExternalStorageInfo());
        File sd = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(sd, 100, 50, 40);
        MemorySize card = Utils.getExternalStorageInfo();
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, card.totalSize);
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, card.freeSize);
    }

    @Test
    public void homeButtonsOpenTheirScreensAndDisableThemselves() {
        network(null);
        MainActivity main = home();
        // The arrays are parallel: button i must open screens[i] and disable itself.
        int[] buttons = {R.id.btnClean, R.id.btnBooster, R.id.btnCooler, R.id.btnBattery, R.id.btnSetting};
        Class<?>[] screens = {CleanActivity.class, BoostActivity.class, CoolerActivity.class,
                BatteryActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = main.findViewById(buttons[i]);
            main.onClick(button);
            assertFalse(button.isEnabled());
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The first four feature screens get a bundle naming the home screen as entrance; the
            // setting screen gets no extras.
            if (i < 4) {
                assertEquals("entrance_main", started.getBundleExtra("optimize_bunlde_key")
                        .getString("optimize_bunlde_field_entrance"));
            } else {
                assertNull(started.getExtras());
            }
        }
    }

    private static boolean rate(MainActivity main) throws Exception {
        // showRateDialog is private and returns whether it showed the dialog.
        Method show = MainActivity.class.getDeclaredMethod("showRateDialog");
        show.setAccessible(true);
        return (Boolean) show.invoke(main);
    }

    private static void put(String key, long time) {
        prefs().edit().putLong(key, time).commit();
    }

    /** Opens every gate: a feature ran just now, no dialog or interstitial shown lately. */
    private static void gatesOpen() {
        // Clearing every preference removes has_click_rate and the last-shown times, and recording
        // battery_saver makes a feature count as just used.
        prefs().edit().clear().commit();
        Utils.recordItemOptimized("battery_saver");
    }

    @Test
    public void rateGatesHoldTheDialogBackInOrder() throws Exception {
        MainActivity main = home();
        long now = System.currentTimeMillis();
        gatesOpen();
        // Each gate alone must hold the dialog back, starting with a rate already clicked.
        prefs().edit().putBoolean("has_click_rate", true).commit();
        assertFalse(rate(main));
        gatesOpen();
        // A dialog shown six hours less a minute ago is still inside the cooldown.
        put("last_show_rate_time", now - 6 * HOUR + 60000);
        assertFalse(rate(main));
        // With the rate cooldown past, an interstitial shown 2 minutes ago still blocks.
        put("last_alert_ad_time", now - 120000);
        put("last_show_rate_time", now - 6 * HOUR - 60000);
        assertFalse(rate(main));
        // With the interstitial 4 minutes back, the feature gate is tested by moving its record
        // back 4 minutes too.
        put("last_alert_ad_time", now - 240000);
        put("optimized_item_battery_saver", now - 240000); // 4 minutes ago: no feature is recent
        assertFalse(rate(main));
        gatesOpen();
        // A dialog already open also blocks, and no dialog is created.
        main.rateDialogShowing = true;
        assertFalse(rate(main));
        assertNull(ShadowDialog.getLatestDialog());

        main.rateDialogShowing = false;
        // With every gate open, the dialog shows, rateDialogShowing is set and the show time is
        // stored.
        assertTrue(rate(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.rateDialogShowing);
        assertTrue(prefs().getLong("last_show_rate_time", 0) >= now);
    }

    @Test
    public void rateOkOpensTheStorePageAndIsRecorded() throws Exception {
        MainActivity main = home();
        gatesOpen();
        assertTrue(rate(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK opens the app's store page and stores has_click_rate, so later checks stop at the
        // first gate. It also closes the dialog and clears rateDialogShowing.
        dialog.findViewById(R.id.ok_button).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(prefs().getBoolean("has_click_rate", false));
        assertFalse(dialog.isShowing());
        assertFalse(main.rateDialogShowing);
    }

    @Test
    public void rateCancelLengthensTheCoolDownAndLetsALaterDialogShow() throws Exception {
        MainActivity main = home();
        gatesOpen();
        assertTrue(rate(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        // Cancel increments cancel_rate_times and closes the dialog.
        assertEquals(1, prefs().getInt("cancel_rate_times", 0));
        assertFalse(dialog.isShowing());
        assertFalse(main.rateDialogShowing);
        long now = System.currentTimeMillis();
        // After one cancel, 7 hours since the last show is too soon and 13 hours is enough, so the
        // cooldown has grown beyond its first 6 hours.
        put("last_show_rate_time", now - 7 * HOUR);
        assertFalse(rate(main));
        put("last_show_rate_time", now - 13 * HOUR);
        assertTrue(rate(main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backPressShowsTheLoadedInterstitialOnlyOnce() throws Exception {
        // exitPending is static and another test may have left it set.
        MainActivity.exitPending = false;
        MainActivity main = home();
        InterstitialAd ad = new InterstitialAd(main);
        ad.loadAd(new AdRequest.Builder().build());
        // Gives the ad load 300 ms on the main looper, then puts the ad into the private
        // rateInterstitial field.
        idle(300);
        Field field = MainActivity.class.getDeclaredField("rateInterstitial");
        field.setAccessible(true);
        field.set(main, ad);
        // The first back press uses up the loaded interstitial and shows no exit toast; after a
        // reload, the next press leaves the ad loaded and shows the exit toast.
        main.onBackPressed();
        assertFalse(ad.isLoaded());
        assertNull(ShadowToast.getLatestToast());
        ad.loadAd(new AdRequest.Builder().build());
        idle(300);
        main.onBackPressed();
        assertTrue(ad.isLoaded());
        assertEquals(main.getString(R.string.press_2_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishes() throws Exception {
        MainActivity.exitPending = false;
        MainActivity main = home();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_2_exit), ShadowToast.getTextOfLatestToast());
        // exitPending clears itself once the exit window passes, so the test polls until it drops.
        assertTrue(waitUntil(() -> !MainActivity.exitPending));
        // Pressed after the window, this counts as a fresh first press: a second toast and no
        // finish.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // The second press calls System.exit(0) after finish(): refuse that exit here only.
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed so that the test can remove the manager afterwards; only
            // the exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Within the window, the press finishes the activity and then exits with status 0,
            // which the manager turns into a SecurityException.
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so the manager never outlives this call.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }
}
