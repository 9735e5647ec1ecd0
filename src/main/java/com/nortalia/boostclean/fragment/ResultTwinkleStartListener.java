/*
 * Third stage of the result intro, run when the 45-degree light rotation ends. It makes
 * twinkleView visible, plays the twinkle animation on it, and passes the end of that animation to
 * ResultTwinkleEndListener.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;

/**
 * Listener for starting result fragment's twinkle animation.
 */
final class ResultTwinkleStartListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultTwinkleStartListener(final ResultFragment pFragment) {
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
            // Begin twinkle animation.
            Animation twinkle = AnimationUtils.loadAnimation(
                    fragment.context, R.anim.twinkle);
            twinkle.setAnimationListener(
                    new ResultTwinkleEndListener(fragment));
            // Visibility is set before the animation starts so the twinkle can be seen. The view
            // stays visible until ResultFadeOutListener sets it to GONE after the fade-out.
            fragment.twinkleView.setVisibility(View.VISIBLE);
            fragment.twinkleView.startAnimation(twinkle);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
