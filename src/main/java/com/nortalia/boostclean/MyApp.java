package com.nortalia.boostclean;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nortalia.boostclean.utils.AdManager;

public class MyApp extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    // The same file AdManager reads and writes.
    public static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Nothing else creates the interstitial that AdManager.showAd() shows.
        AdManager.getInstance();
    }
}
