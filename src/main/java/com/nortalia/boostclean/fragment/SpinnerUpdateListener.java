/*
 * Maps each animator value, an Integer from 0 to 100, to a spinner progress fraction, e.g. 45
 * becomes 0.45f.
 */
package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;

final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private CleanOptimizeFragment owner;

	SpinnerUpdateListener (CleanOptimizeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onAnimationUpdate (ValueAnimator animation) {
		owner.spinner.setProgress((Integer) animation.getAnimatedValue() / 100.0f);
	}
}
