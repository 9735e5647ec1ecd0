/*
 * Listener for the Facebook native ad of ResultActivity that only logs loads and errors under
 * unit_result_fb. It renders nothing, because ResultActivity.showNativeAd checks isAdLoaded later
 * and renders the ad itself.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class ResultFbAdListener implements AdListener {
    private ResultActivity activity;


    ResultFbAdListener(ResultActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onAdClicked(Ad ad) {

    }

    public final void onAdLoaded(Ad ad) {
        Log.e("unit_result_fb", "load");

    }
    public final void onError(Ad ad, AdError error) {
        Log.e("unit_result_fb", error.getErrorMessage());
    }

    public final void onLoggingImpression(Ad ad) {

    }

}
