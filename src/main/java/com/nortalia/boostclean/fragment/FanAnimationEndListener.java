/*
 * When the fan rotation ends, asks the CoolerActivity to optimize the CPU; exceptions there,
 * including a null activity, are printed instead of thrown. Start and repeat events are ignored.
 */
package com.nortalia.boostclean.fragment;

import android.view.animation.Animation;

final class FanAnimationEndListener implements Animation.AnimationListener {

	private CoolerOptimizeFragment owner;

	FanAnimationEndListener (CoolerOptimizeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onAnimationEnd (Animation animation) {
		try {
			owner.activity.optimizeCpu();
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
