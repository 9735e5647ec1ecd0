package com.nortalia.boostclean.fragment;

import android.view.View;

/**
 * Makes both snow images visible, then starts the single shared slide animation on each, so both
 * move together and share its end listener.
 */
final class SnowStartRunnable implements Runnable {

	private SnowAnimationRunnable owner;

	SnowStartRunnable (SnowAnimationRunnable parent) {
		owner = parent;
	}

	@Override
	public final void run () {
		try {
			owner.owner.snowOne.setVisibility(View.VISIBLE);
			owner.owner.snowTwo.setVisibility(View.VISIBLE);
			owner.owner.snowOne.startAnimation(owner.slideAnimation);
			owner.owner.snowTwo.startAnimation(owner.slideAnimation);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
