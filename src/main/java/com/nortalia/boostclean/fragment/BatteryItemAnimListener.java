package com.nortalia.boostclean.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.model.IconItem;

/**
 * Listener for to animate current item beginning.
 */
final class BatteryItemAnimListener implements Animation.AnimationListener {
    /**
     * Reference to the fragment.
     */
    final BatteryOptimizeFragment fragment;

    /**
     * Reference to current item.
     */
    final IconItem item;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     * @param pItem Reference to current item.
     */
    BatteryItemAnimListener(
            final BatteryOptimizeFragment pFragment,
            final IconItem pItem) {
        this.fragment = pFragment;
        this.item = pItem;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        // Starts the progress animator as each item's trans-in begins, so the bar runs again for
        // every item.
        fragment.progressAnimator.start();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Start shrinking animation.
        Animation reduce = AnimationUtils.loadAnimation(fragment.context, R.anim.reduce);
        // The 500 ms offset holds the icon still after trans-in before it shrinks; each step
        // starts from the previous step's end callback.
        reduce.setStartOffset(500);
        reduce.setAnimationListener(new BatteryItemFadeOutListener(this));
        fragment.iconView.startAnimation(reduce);
    }
}
