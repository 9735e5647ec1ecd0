/*
 * Callback for the AdMob native express ad requested by ResultActivity.showNativeAd. On load it
 * makes the ad view the container's only child and shows the container; on failure it logs the
 * error name under unit_result_admob. The container is not touched until a load succeeds.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

final class ResultAdmobListener extends AdListener {
    private ViewGroup container;
    private NativeExpressAdView adView;
    private ResultActivity activity;

    ResultAdmobListener(ResultActivity activity, ViewGroup container, NativeExpressAdView adView) {
        super();
        this.activity = activity;
        this.container = container;
        this.adView = adView;
    }

    public final void onAdClosed() {
        super.onAdClosed();
    }

    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("unit_result_admob", Utils.getErrorName(errorCode));
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first drops whatever the container showed before, so the ad view becomes its
        // only child.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        Log.e("unit_result_admob", "load");
    }

    public final void onAdOpened() {
        super.onAdOpened();
    }
}
