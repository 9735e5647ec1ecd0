package com.nortalia.boostclean.activity;

final class OneTapLoadRunnable implements Runnable {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapLoadRunnable(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void run() {
        // junkItems is set before access$1700 is called with true.
        this.oneTapBoostActivity.junkItems = android.support.a.a.g.h(this.oneTapBoostActivity);
        OneTapBoostActivity.access$1700(this.oneTapBoostActivity, true);
    }

}
