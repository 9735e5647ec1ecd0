package com.nortalia.boostclean.activity;

final class OneTapCleanRunnable implements Runnable {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapCleanRunnable(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void run() {
        // Both calls share one try, so if g.g throws, g.b is skipped.
        try {
            android.support.a.a.g.g(this.oneTapBoostActivity);
            android.support.a.a.g.b("phone_booster");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
