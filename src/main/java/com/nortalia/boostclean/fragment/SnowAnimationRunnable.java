/*
 * Holds the fragment and the prepared slide animation for SnowStartRunnable, which it schedules
 * after scrolling; exceptions are printed rather than thrown.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class SnowAnimationRunnable implements Runnable {

	final CoolerOptimizeFragment owner;
	/**
	 * The same TranslateAnimation instance is later started on both snow images.
	 */
	final TranslateAnimation slideAnimation;

	SnowAnimationRunnable (CoolerOptimizeFragment fragment, TranslateAnimation animation) {
		owner = fragment;
		slideAnimation = animation;
	}

	@Override
	public final void run () {
		try {
			// Scrolls to the bottom; the slide then waits another 100 ms.
			owner.snowContainer.fullScroll(View.FOCUS_DOWN);
			owner.snowContainer.postDelayed(new SnowStartRunnable(this), 100);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
