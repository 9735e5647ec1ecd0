package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;

/**
 * Listener to update progress bar in battery animation.
 */
final class BatteryProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Reference to the fragment.
     */
    private BatteryOptimizeFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    BatteryProgressUpdateListener(final BatteryOptimizeFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator is built with ofInt(0, 100), so each value is an Integer from 0 to 100.
        int percent = (Integer) animation.getAnimatedValue();
        fragment.progressBar.setProgress(percent);
    }
}
