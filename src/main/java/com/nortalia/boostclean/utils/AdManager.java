/*
 * Holds one app-wide interstitial ad and limits how often it is shown. getInstance builds the ad
 * once, attaches AdLoadListener so that closing or failing requests another ad, and starts the
 * first load. showAd displays the ad only when it is loaded and the throttle allows it. It then
 * stores the show time in the package-named preferences, where canShowAd reads it back.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortalia.boostclean.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    private static AdManager instance;
    private static InterstitialAd interstitialAd;

    private AdManager() {
    }

    /**
     * getInstance must run first, because loadAd and showAd both do nothing while interstitialAd
     * is still null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            interstitialAd = new InterstitialAd(MyApp.getAppContext());
            interstitialAd.setAdUnitId(Utils.getDefaultString());
            interstitialAd.setAdListener(new AdLoadListener());
            loadAd();
        }
        return instance;
    }

    public static void loadAd() {
        // Skips the request while interstitialAd is null or Utils.isNetworkAvailable returns false for the app context.
        if (interstitialAd != null && Utils.isNetworkAvailable(MyApp.getAppContext())) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showAd() {
        canShowAd();
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (canShowAd()) {
                interstitialAd.show();
                long lastAdsTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = MyApp.getAppContext().getSharedPreferences(MyApp.getAppContext().getPackageName(), Context.MODE_PRIVATE).edit();
                editor.putLong("lasttimeads", lastAdsTime);
                editor.apply();
            }
        }
    }

    // Ads are shown at most once every 10 seconds
    private static boolean canShowAd() {
        long lastAdsTime = MyApp.getAppContext().getSharedPreferences(MyApp.getAppContext().getPackageName(), Context.MODE_PRIVATE).getLong("lasttimeads", 0);
        long currentTime = System.currentTimeMillis();
        // Example: last show at 1,000,000 ms and now 1,009,999 gives 9,999, so false. With no
        // stored time the default 0 makes this true.
        return currentTime - lastAdsTime >= 10000;
    }
}
