/*
 * Fills the boost screen's freedApps from Utils.getRunningAppsByMemory, then raises boosted, the
 * flag that marks the load as finished.
 */
package com.nortalia.boostclean.activity;

import com.nortalia.boostclean.utils.Utils;

final class BoostLoadRunnable implements Runnable {

    private BoostActivity boostActivity;

    BoostLoadRunnable(BoostActivity activity) {
        this.boostActivity = activity;
    }

    @Override
    public final void run() {
        // freedApps is set before boosted is set to true.
        this.boostActivity.freedApps = Utils.getRunningAppsByMemory(this.boostActivity);
        this.boostActivity.boosted = true;
    }

}
