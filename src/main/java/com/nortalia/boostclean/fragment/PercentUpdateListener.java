package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;

/**
 * Listener to update progress bar in percent animation.
 */
final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Reference to the fragment.
     */
    private BatteryFragment owner;

    /**
     * Constructor.
     *
     * @param fragment Reference to the fragment.
     */
    PercentUpdateListener(final BatteryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The cast assumes an int animator built with ofInt; a float animator would throw
        // ClassCastException. The text shows the same value, e.g. 42 as "42%".
        int percent = (Integer) animation.getAnimatedValue();
        owner.progressBar.setProgress(percent);
        owner.percentText.setText(percent + "%");
    }
}
