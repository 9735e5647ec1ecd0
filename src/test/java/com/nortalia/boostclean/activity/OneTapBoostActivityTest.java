/*
 * Exercises the one-tap boost screen. open() wires by hand the views and back listener that
 * onCreate would set up, and RunningApps.Memory provides memory data. OneTapLoadRunnable fills
 * junkItems, and the kill is observed later by polling. spin() loads the fan animation with
 * OneTapAnimationListener, and turn() advances it frame by frame. The tests show the fan turning
 * until the data is ready, then the main layout returns with either a count-and-megabytes line or
 * the "fast" text, and the back view is enabled later.
 */
package com.nortalia.boostclean.activity;

import static com.nortalia.boostclean.Screens.idle;
import static com.nortalia.boostclean.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.facebook.ads.NativeAd;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.R;
import com.nortalia.boostclean.Screens;
import com.nortalia.boostclean.model.AppInfo;
import com.nortalia.boostclean.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.Memory.class)
public class OneTapBoostActivityTest {
    @After
    public void stop() throws Exception {
        // Ends the packages started for the test.
        RunningApps.stopAll();
    }

    /** onCreate's pieces behind the check: the layout, its views, the back view and the spinning fan. */
    private static OneTapBoostActivity open() {
        OneTapBoostActivity a = Screens.shown(OneTapBoostActivity.class, R.layout.activity_one_tap_boost);
        a.clearView = a.findViewById(R.id.clear_view);
        a.mainLayout = a.findViewById(R.id.main_layout);
        a.resultText = a.findViewById(R.id.result_text);
        a.nativeAdContainer = a.findViewById(R.id.nativeAdContainer);
        a.cleanView = a.findViewById(R.id.clean_view);
        // The back view starts disabled and is enabled only some time after the result shows.
        a.clearView.setEnabled(false);
        a.clearView.setOnClickListener(new OneTapBackClickListener(a));
        return a;
    }

    private static void spin(OneTapBoostActivity a) {
        a.fanAnimation = AnimationUtils.loadAnimation(a, R.anim.fan_boost);
        a.fanAnimation.setAnimationListener(new OneTapAnimationListener(a));
    }

    /** Turns the fan as drawing does, a frame each 16 ms (Robolectric runs an endless view animation for one turn only). */
    private static void turn(OneTapBoostActivity a, long ms) {
        // The loop runs on uptime: each idle(16) advances the clock and runs posted work, until ms
        // have passed.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            a.fanAnimation.getTransformation(SystemClock.uptimeMillis(), new Transformation());
            idle(16);
        }
    }

    private static boolean recorded() {
        return MyApp.getPreferences().contains("optimized_item_phone_booster");
    }

    @Test
    public void oneTapKillsAppsShowsCountAndMegabytesAndBackCloses() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.start("org.boosttest.notes", 8000000);
        OneTapBoostActivity a = open();
        // The load is joined before the fan starts, so the data is ready from the first frame.
        Thread load = new Thread(new OneTapLoadRunnable(a));
        load.start();
        load.join();
        // The native ad is loaded with ActivityNativeAdListener, and its view ends up as the
        // single child of nativeAdContainer.
        NativeAd ad = new NativeAd(a, a.getString(R.string.fb_result_native_v2));
        ad.setAdListener(new ActivityNativeAdListener(a, ad));
        ad.loadAd();
        spin(a);
        // Even with the data ready, the layout stays hidden 1300 ms into the turn and is shown
        // within the next 600.
        turn(a, 1300);
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        turn(a, 600);
        // Megabytes are the first item's size divided by 1024 twice and truncated, matching the
        // result line.
        int mb = (int) (((AppInfo) a.junkItems.get(0)).getSize() / 1024 / 1024);
        assertEquals("1 apps stopped, " + mb + " MB freed", a.resultText.getText().toString());
        assertEquals(View.VISIBLE, a.nativeAdContainer.getVisibility());
        assertEquals(1, a.nativeAdContainer.getChildCount());
        assertEquals(View.GONE, a.cleanView.getVisibility());
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        // The back view turns enabled only after another 500 ms.
        idle(500);
        assertTrue(a.clearView.isEnabled());
        // The record and the kill happen off the test thread, so both are polled.
        assertTrue(waitUntil(() -> recorded() && RunningApps.killed.contains("org.boosttest.notes")));

        a.clearView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fanWaitsForTheDataAndFiveMegabytesOrLessKeepsTheText() throws Exception {
        RunningApps.install("org.boosttest.notes", "Notes", true);
        RunningApps.start("org.boosttest.notes", 1);
        OneTapBoostActivity a = open();
        spin(a);
        // With no load yet, the fan is still turning after 2 s and the layout stays hidden.
        turn(a, 2000);
        assertFalse(a.fanAnimation.hasEnded());
        assertEquals(View.GONE, a.mainLayout.getVisibility());

        // Loading on the test thread marks the data ready, and the fan then ends within 1200 ms.
        new OneTapLoadRunnable(a).run();
        turn(a, 1200);
        assertEquals(1, a.junkItems.size());
        assertTrue(a.fanAnimation.hasEnded());
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        // The one-byte app stays within five megabytes, so the count line is replaced by "Your
        // phone is fast".
        assertEquals("Your phone is fast", a.resultText.getText().toString());
        assertTrue(waitUntil(() -> recorded() && RunningApps.killed.contains("org.boosttest.notes")));
    }

    @Test
    public void recentBoostSkipsTheLoadAndTheKill() throws Exception {
        Utils.recordItemOptimized("phone_booster");
        OneTapBoostActivity a = open();
        // boosted and ready are set from the recent check, as onCreate would, so the fan ends
        // without a load and nothing is killed.
        a.boosted = a.ready = Utils.isRecentlyOptimized("phone_booster");
        spin(a);
        turn(a, 2500);
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        assertEquals("Your phone is fast", a.resultText.getText().toString());
        assertTrue(RunningApps.killed.isEmpty());
    }
}
