package com.nortalia.boostclean.activity;

final class BoostLoadRunnable implements Runnable {

    private BoostActivity boostActivity;

    BoostLoadRunnable(BoostActivity activity) {
        this.boostActivity = activity;
    }

    @Override
    public final void run() {
        // freedApps is set before access$900 is called with true.
        this.boostActivity.freedApps = android.support.a.a.g.h(this.boostActivity);
        BoostActivity.access$900(this.boostActivity, true);
    }

}
