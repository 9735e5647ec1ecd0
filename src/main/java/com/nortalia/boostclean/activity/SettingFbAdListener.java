/*
 * Listens to the settings screen's Facebook ads banner. A successful load makes its container
 * visible, and an error falls back to loading the AdMob banner. Impression and click callbacks do
 * nothing.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class SettingFbAdListener implements AdListener {

    private SettingActivity settingActivity;
    private RelativeLayout adContainer;

    SettingFbAdListener(SettingActivity activity, RelativeLayout layout) {
        this.settingActivity = activity;
        this.adContainer = layout;
    }

    /**
     * On failure, loadAdmobBanner runs first and the error code is logged after it. The ad container's
     * visibility is left unchanged.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
        SettingActivity.loadAdmobBanner(this.settingActivity);
        Log.e("unit_setting_fb", String.format("errorCode:%d", adError.getErrorCode()));
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The container is shown only after a load, so no empty space appears while the ad is
        // pending.
        this.adContainer.setVisibility(View.VISIBLE);
        Log.e("unit_setting_fb", "load");
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

}
