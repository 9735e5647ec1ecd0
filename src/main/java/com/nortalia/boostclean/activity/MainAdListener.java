/*
 * Ad callback for the main screen's AdMob ad. It logs loads and load failures under one tag. Close
 * and open events only pass through to the superclass.
 */
package com.nortalia.boostclean.activity;

import android.util.Log;

import com.nortalia.boostclean.utils.Utils;
import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {

    private MainActivity mainActivity;

    MainAdListener(MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdLoaded() {
        Log.e("unit_inter_admob", "load");
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The superclass runs first, then the text that getErrorName gives for the code is logged.
        super.onAdFailedToLoad(errorCode);
        Log.e("unit_inter_admob", Utils.getErrorName(errorCode));
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

}
