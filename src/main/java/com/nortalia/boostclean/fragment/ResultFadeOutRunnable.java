package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;

/**
 * Runnable to show the native ad and the result list.
 */
final class ResultFadeOutRunnable implements Runnable {
    /**
     * listener handle.
     */
    private ResultFadeOutListener listener;

    /**
     * Constructor.
     *
     * @param pListener Reference to listener instance.
     */
    ResultFadeOutRunnable(final ResultFadeOutListener pListener) {
        this.listener = pListener;
    }

    /**
     * Runs on the UI thread via postDelayed. The ad is requested first, and the animation page is
     * set GONE before the list page appears, so only one page shows while the list slides in.
     */
    @Override
    public void run() {
        // Show native-ad.
        listener.fragment.activity.showNativeAd(
                listener.fragment.nativeAdContainer);

        // Show the result list.
        listener.fragment.resultAnimationPage.setVisibility(View.GONE);
        listener.fragment.resultListPage.setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(
                listener.fragment.context,
                R.anim.slide_in_from_bottom);
        slideIn.setAnimationListener(
                new ResultScrollListener(listener.fragment));
        listener.fragment.resultListPage.startAnimation(slideIn);
    }
}
