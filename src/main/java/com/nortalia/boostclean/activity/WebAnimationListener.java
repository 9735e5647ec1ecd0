/*
 * Counts repeats of the web screen's loading animation through incrementTickCount, and calls
 * setPaintColors on the loading view whenever the count is odd.
 */
package com.nortalia.boostclean.activity;

import android.view.animation.Animation;

final class WebAnimationListener implements Animation.AnimationListener {

    private WebViewActivity webViewActivity;

    WebAnimationListener(WebViewActivity activity) {
        super();
        this.webViewActivity = activity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        try {
            WebViewActivity.incrementTickCount(this.webViewActivity);
            // switch the loading view's colours on every other repeat
            if (this.webViewActivity.tickCount % 2 != 0) {
                this.webViewActivity.loadingView.setPaintColors();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

}
