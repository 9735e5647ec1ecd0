/*
 * Receives the end of the result list's slide-in, the last animation of the result intro. Every
 * callback is empty, and the fragment passed in is not stored, so nothing follows the slide-in.
 */
package com.nortalia.boostclean.fragment;

import android.view.animation.Animation;

/**
 * Listener for result fragment's scroll animation.
 */
final class ResultScrollListener implements Animation.AnimationListener {

    ResultScrollListener(final ResultFragment fragment) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
    }
}
