/*
 * Loads running apps into the one-tap screen's junkItems through Utils.getRunningAppsByMemory,
 * then marks the activity ready. OneTapAnimationListener checks ready before ending the fan
 * animation.
 */
package com.nortalia.boostclean.activity;

import com.nortalia.boostclean.utils.Utils;

final class OneTapLoadRunnable implements Runnable {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapLoadRunnable(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void run() {
        // junkItems is set before markReady is called with true.
        this.oneTapBoostActivity.junkItems = Utils.getRunningAppsByMemory(this.oneTapBoostActivity);
        OneTapBoostActivity.markReady(this.oneTapBoostActivity, true);
    }

}
