/*
 * Ends one scan-up step of BatteryScanFragment: it hides scanUpView, counts the pass, and either
 * shows the result or starts the next scan-down step. The result can come only once the count
 * reaches 2 and the activity reports isOptimized.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

final class StepEndListener implements Animation.AnimationListener {
    private BatteryScanFragment owner;

    StepEndListener(BatteryScanFragment owner) {
        this.owner = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            this.owner.scanUpView.setVisibility(View.GONE);
            int scanCount = BatteryScanFragment.incrementScanCount(this.owner);
            // While isOptimized() returns false, the down/up loop keeps repeating.
            if (scanCount >= 2) {
                if (this.owner.activity.isOptimized()) {
                    this.owner.activity.showResult();
                    return;
                }
            }
            // Reached on every pass that did not show the result.
            this.owner.startScanDownAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
