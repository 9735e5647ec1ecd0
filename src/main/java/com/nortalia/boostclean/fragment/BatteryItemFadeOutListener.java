package com.nortalia.boostclean.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;

/**
 * Listener for current item to fade-out.
 */
final class BatteryItemFadeOutListener implements Animation.AnimationListener {
    /**
     * Reference to the item animation listener.
     */
    final BatteryItemAnimListener owner;

    /**
     * Constructor.
     *
     * @param pOwner Reference to the item animation listener.
     */
    BatteryItemFadeOutListener(final BatteryItemAnimListener pOwner) {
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
        // Begin fading-out animation.
        Animation translate = AnimationUtils.loadAnimation(
                owner.fragment.context, R.anim.trans_out);
        translate.setAnimationListener(
                new BatteryItemAdvanceListener(this));
        // The icon switches to the item's grayscale bitmap just before trans_out, so the item
        // leaves in gray. Order per item: trans-in, shrink, swap image and slide out.
        owner.fragment.iconView.setImageBitmap(
                owner.item.toGrayscaleBitmap());
        owner.fragment.iconView.startAnimation(translate);
    }
}
