/*
 * Listens to the settings screen's AdMob banner. The AdView it was given becomes visible only
 * after a successful load. Loads and failures are logged under one tag.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;
import android.view.View;

import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class SettingAdMobListener extends AdListener {

    private SettingActivity settingActivity;
    private AdView adView;

    SettingAdMobListener(SettingActivity activity, AdView view) {
        super();
        this.settingActivity = activity;
        this.adView = view;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    /**
     * The superclass runs first, then the text that getErrorName gives for the code is logged.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("unit_setting_admob", Utils.getErrorName(errorCode));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Showing the view only here keeps an unfilled banner hidden when loading fails.
        this.adView.setVisibility(View.VISIBLE);
        Log.e("unit_setting_admob", "load");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

}
