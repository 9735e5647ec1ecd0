/*
 * First step of the slide sequence: it scrolls downsContainer to its bottom, then 100 ms later
 * posts StartDownsAnimationRunnable, which reads the slide animation from this object's fields.
 */
package com.nortalia.boostclean.fragment;

import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
    final BoostOptimizeFragment fragment;
    final TranslateAnimation slideAnimation;

    ScrollToBottomRunnable(BoostOptimizeFragment fragment, TranslateAnimation slideAnimation) {
        this.fragment = fragment;
        this.slideAnimation = slideAnimation;
    }

    public void run() {
        try {
            this.fragment.downsContainer.fullScroll(ScrollView.FOCUS_DOWN);
            // The delay lets the scroll take effect before the layouts start moving.
            this.fragment.downsContainer.postDelayed(new StartDownsAnimationRunnable(this), 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
