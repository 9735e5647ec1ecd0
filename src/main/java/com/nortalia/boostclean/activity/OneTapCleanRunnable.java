/*
 * Does the one-tap boost's cleaning work. It calls Utils.killBackgroundApps on the activity, then
 * records the phone_booster item as optimized, and prints any exception.
 */
package com.nortalia.boostclean.activity;

import com.nortalia.boostclean.utils.Utils;

final class OneTapCleanRunnable implements Runnable {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapCleanRunnable(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void run() {
        // Both calls share one try, so if killBackgroundApps throws, recordItemOptimized is skipped.
        try {
            Utils.killBackgroundApps(this.oneTapBoostActivity);
            Utils.recordItemOptimized("phone_booster");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
