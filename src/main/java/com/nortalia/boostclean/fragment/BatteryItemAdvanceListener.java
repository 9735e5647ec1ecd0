package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener to advance item after animation ends.
 */
final class BatteryItemAdvanceListener implements Animation.AnimationListener {
    /**
     * Reference to the fade-out listener.
     */
    private BatteryItemFadeOutListener owner;

    /**
     * Constructor.
     *
     * @param pOwner Reference to the fade-out listener.
     */
    BatteryItemAdvanceListener(final BatteryItemFadeOutListener pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Hidden and advanced only after trans_out ends; showCurrentItem then starts the next item
        // or, past the last index, calls optimizeBattery().
        owner.owner.fragment.iconView.setVisibility(View.GONE);
        owner.owner.fragment.currentIndex++;

        // Advance to next item.
        owner.owner.fragment.showCurrentItem();
    }
}
