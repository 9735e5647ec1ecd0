/*
 * Delayed step posted by OneTapZoomAnimationListener. It re-enables the one-tap screen's clearView
 * once the zoom-in has had time to play.
 */
package com.nortalia.boostclean.activity;

final class OneTapEnableRunnable implements Runnable {

    private OneTapZoomAnimationListener zoomListener;

    OneTapEnableRunnable(OneTapZoomAnimationListener listener) {
        this.zoomListener = listener;
    }

    @Override
    public final void run() {
        this.zoomListener.oneTapBoostActivity.clearView.setEnabled(true);
    }

}
