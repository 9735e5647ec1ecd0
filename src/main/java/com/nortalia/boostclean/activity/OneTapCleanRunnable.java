package com.nortalia.boostclean.activity;

final class OneTapCleanRunnable implements Runnable {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapCleanRunnable(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void run() {
        // Both calls share one try, so if killBackgroundApps throws, recordItemOptimized is skipped.
        try {
            android.support.a.a.g.killBackgroundApps(this.oneTapBoostActivity);
            android.support.a.a.g.recordItemOptimized("phone_booster");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
