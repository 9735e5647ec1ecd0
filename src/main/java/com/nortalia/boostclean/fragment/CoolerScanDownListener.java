/*
 * Links the two halves of the cooler scan. When the top-to-bottom pass ends, this listener hides
 * the downward line and starts the bottom-to-top pass.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for cooler scanning down animation.
 */
final class CoolerScanDownListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private CoolerScanFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    CoolerScanDownListener(final CoolerScanFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Any exception from these two steps is only printed. No further animation is started
        // then, so the scan loop stops there.
        try {
            fragment.scanDownView.setVisibility(View.GONE);
            fragment.startScanUpAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
