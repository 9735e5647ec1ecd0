package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for result fragment's slide-out animation.
 */
final class ResultSlideOutListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultSlideOutListener(final ResultFragment pFragment) {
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
        // Set GONE only once the slide-out has finished, so the row stops taking space without
        // cutting the animation short.
        fragment.openNotificationLayout.setVisibility(View.GONE);
    }
}
