/*
 * Requests a fresh interstitial through AdManager.loadAd whenever an ad is closed or fails to
 * load.
 */
package com.nortalia.boostclean.utils;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AdManager.loadAd();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdManager.loadAd();
    }
}
