/*
 * Hides the snow container with GONE once the slide animation ends, so it no longer takes layout
 * space; errors are printed and other events ignored.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideSnowListener implements Animation.AnimationListener {

	private CoolerOptimizeFragment owner;

	HideSnowListener (CoolerOptimizeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onAnimationEnd (Animation animation) {
		try {
			owner.snowContainer.setVisibility(View.GONE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAnimationRepeat (Animation animation) {

	}

	@Override
	public void onAnimationStart (Animation animation) {

	}

}
