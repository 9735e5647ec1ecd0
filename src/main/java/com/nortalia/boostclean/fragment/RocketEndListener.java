/*
 * Ends the boost screen when the rocket flight finishes: it stops the fire animation, hides the
 * rocket and calls finishBoost on the activity.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

final class RocketEndListener implements Animation.AnimationListener {
    private BoostOptimizeFragment fragment;
    private Animation fireAnimation;

    RocketEndListener(BoostOptimizeFragment fragment, Animation fireAnimation) {
        this.fragment = fragment;
        this.fireAnimation = fireAnimation;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            this.fireAnimation.cancel();
            this.fragment.rocketLayout.setVisibility(View.GONE);
            // If an earlier step throws, the exception is printed and finishBoost is not reached.
            this.fragment.activity.finishBoost();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
