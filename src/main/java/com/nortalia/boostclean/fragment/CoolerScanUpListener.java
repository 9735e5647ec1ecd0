/*
 * Ends each bottom-to-top cooler pass by either finishing the scan or starting another downward
 * pass, so the fragment loops down, up, down, up until both conditions below hold.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for cooler scanning up animation.
 */
final class CoolerScanUpListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private CoolerScanFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    CoolerScanUpListener(final CoolerScanFragment pFragment) {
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
        try {
            fragment.scanUpView.setVisibility(View.GONE);
            // The count is incremented on every upward pass, before isCooled() is asked. After the
            // first pass the count is 1, so the scan always repeats. From the second pass on, the
            // detail screen shows only if isCooled() is true; otherwise the loop continues, with
            // counts 3, 4 and so on.
            if (CoolerScanFragment.incrementScanCount(fragment) >= 2
                    && fragment.activity.isCooled()) {
                fragment.activity.showCoolerDetail();
            } else {
                fragment.startScanDownAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
