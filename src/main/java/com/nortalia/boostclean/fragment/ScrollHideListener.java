/*
 * Hides BoostOptimizeFragment's downsContainer when the slide animation ends. Without this, the
 * layouts would return to their place, because the animation sets no fill-after.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

final class ScrollHideListener implements Animation.AnimationListener {
    private BoostOptimizeFragment fragment;

    ScrollHideListener(BoostOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            this.fragment.downsContainer.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
