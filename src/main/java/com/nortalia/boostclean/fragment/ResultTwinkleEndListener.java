/*
 * Fourth stage of the result intro: once the twinkle animation ends, it fades twinkleView out and
 * hands the end of that fade to ResultFadeOutListener.
 */
package com.nortalia.boostclean.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;

/**
 * Listener for ending result fragment's twinkle animation.
 */
final class ResultTwinkleEndListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultTwinkleEndListener(final ResultFragment pFragment) {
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
            Animation fadeOut = AnimationUtils.loadAnimation(
                    fragment.context, R.anim.fade_out);
            // The 500 ms set here replaces whatever duration fade_out defines. fillAfter keeps the
            // view transparent after the fade, until ResultFadeOutListener sets it to GONE.
            fadeOut.setDuration(500);
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(
                    new ResultFadeOutListener(fragment));
            fragment.twinkleView.startAnimation(fadeOut);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
