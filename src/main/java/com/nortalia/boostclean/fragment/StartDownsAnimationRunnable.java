/*
 * Makes both down layouts visible and starts the one shared slide animation object on each of
 * them.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;

final class StartDownsAnimationRunnable implements Runnable {
    private ScrollToBottomRunnable owner;

    StartDownsAnimationRunnable(ScrollToBottomRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // Made visible first, since a GONE or INVISIBLE view does not draw its animation.
            owner.fragment.down1Layout.setVisibility(View.VISIBLE);
            owner.fragment.down2Layout.setVisibility(View.VISIBLE);
            owner.fragment.down1Layout.startAnimation(owner.slideAnimation);
            owner.fragment.down2Layout.startAnimation(owner.slideAnimation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
