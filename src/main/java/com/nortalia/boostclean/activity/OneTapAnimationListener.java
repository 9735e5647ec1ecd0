/*
 * Watches the one-tap boost fan animation's repeats. Once enough repeats have passed and ready is
 * set, it cancels the fan, shows the result and starts the reduce animation.
 */
package com.nortalia.boostclean.activity;

import android.view.animation.Animation;

final class OneTapAnimationListener implements Animation.AnimationListener {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapAnimationListener(OneTapBoostActivity activity) {
        super();
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        try {
            // stop after at least three repeats once the data is ready
            if (OneTapBoostActivity.incrementPendingCount(this.oneTapBoostActivity) >= 3 && this.oneTapBoostActivity.ready) {
                this.oneTapBoostActivity.fanAnimation.cancel();
                OneTapBoostActivity.showResult(this.oneTapBoostActivity);
                OneTapBoostActivity.startReduceAnimation(this.oneTapBoostActivity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

}
