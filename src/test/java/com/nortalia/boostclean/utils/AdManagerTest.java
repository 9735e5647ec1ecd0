/*
 * Tests AdManager's single static interstitial against the test InterstitialAd, which answers
 * loadAd after 300 ms on the main looper and whose show() opens and closes the ad at once. The
 * private field is read by reflection to check whether it is loaded, and the "lasttimeads"
 * preference records when an ad was last shown.
 */
package com.nortalia.boostclean.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;
import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.Screens;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app's one interstitial, through the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static InterstitialAd ad() throws Exception {
        // The field is private and static, so it is opened by reflection and read with a null
        // owner.
        Field f = AdManager.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        return (InterstitialAd) f.get(null);
    }

    private static long lastShown() {
        // 0 means no ad has been shown.
        return MyApp.getPreferences().getLong("lasttimeads", 0);
    }

    @Test
    public void interstitialShowsAtMostOnceIn10sAndReloadsAfterClose() throws Exception {
        Screens.resetAds();
        // Idling past the 300 ms load delay lets the first request finish.
        Screens.idle(300);
        assertTrue(ad().isLoaded());
        AdManager.showAd();
        long first = lastShown();
        assertTrue(System.currentTimeMillis() - first < 1000);
        // show() cleared the loaded flag because the ad opened and closed in the same call.
        assertFalse(ad().isLoaded()); // shown and closed

        Screens.idle(300); // the close asked for the next one
        assertTrue(ad().isLoaded());
        AdManager.showAd();
        // The second call came within 10 s of the first, so no time was stored and the ad stays
        // loaded.
        assertEquals(first, lastShown()); // within 10 s: not shown
        assertTrue(ad().isLoaded());

        // Moving the last show back by exactly 10000 ms is enough to let the next call show the
        // ad.
        MyApp.getPreferences().edit().putLong("lasttimeads", first - 10000).apply();
        AdManager.showAd();
        assertFalse(ad().isLoaded());
        assertTrue(lastShown() >= first);
    }

    @Test
    public void showBeforeTheAdIsMadeShowsNothing() {
        // With no ad object, showAd must neither fail nor store a time.
        ReflectionHelpers.setStaticField(AdManager.class, "interstitialAd", null);
        AdManager.showAd();
        assertEquals(0, lastShown());
    }

    @Test
    public void failedLoadAsksAgainOnlyWithNetwork() throws Exception {
        // The previous network info is kept so it can be restored below.
        NetworkInfo up = Screens.network(null);
        Screens.resetAds();
        Screens.idle(1000);
        assertFalse(ad().isLoaded()); // no network: no request
        AdManager.showAd();
        assertEquals(0, lastShown());

        Screens.network(up);
        // Error code 2 with the network back must send a new request, which loads once the 300 ms
        // delay passes.
        new AdLoadListener().onAdFailedToLoad(2);
        Screens.idle(300);
        assertTrue(ad().isLoaded());
    }
}
