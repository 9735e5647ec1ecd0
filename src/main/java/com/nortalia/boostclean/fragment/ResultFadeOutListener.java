/*
 * Final link of the result intro animation: after the twinkle fades, it removes the twinkle view
 * and schedules the switch to the result list.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener for result fragment's fade-out animation.
 */
final class ResultFadeOutListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    final ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultFadeOutListener(final ResultFragment pFragment) {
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
            fragment.twinkleView.setVisibility(View.GONE);
            // Posting on rootView runs ResultFadeOutRunnable on the UI thread after a 500 ms
            // pause. That runnable shows the native ad and replaces resultAnimationPage with the
            // sliding-in resultListPage.
            fragment.rootView.postDelayed(
                    new ResultFadeOutRunnable(this), 500);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
