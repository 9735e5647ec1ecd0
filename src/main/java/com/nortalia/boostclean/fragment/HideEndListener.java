/*
 * When the animation it listens to ends, it hides BatteryScanFragment's scanDownView and starts
 * the scan-up step. StepEndListener handles the other half of this down and up loop.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideEndListener implements Animation.AnimationListener {
    private BatteryScanFragment owner;

    HideEndListener(BatteryScanFragment owner) {
        this.owner = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            this.owner.scanDownView.setVisibility(View.GONE);
            this.owner.startScanUpAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
