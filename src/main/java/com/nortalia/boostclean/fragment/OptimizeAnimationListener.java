/*
 * Once the spinner's value animator finishes, shows the spinner's success state and, two seconds
 * later, runs OptimizeDoneRunnable to finish the clean. Errors are printed; start, cancel and
 * repeat events do nothing.
 */
package com.nortalia.boostclean.fragment;

import android.animation.Animator;

// listener to watch animation completion
final class OptimizeAnimationListener implements Animator.AnimatorListener {

	/**
	 * Package-visible for OptimizeDoneRunnable.
	 */
	final CleanOptimizeFragment owner;

	OptimizeAnimationListener (CleanOptimizeFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onAnimationStart (Animator animation) {

	}

	@Override
	public final void onAnimationEnd (Animator animation) {
		try {
			owner.spinner.showSuccess();
			owner.rootView.postDelayed(new OptimizeDoneRunnable(this), 2000);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAnimationCancel (Animator animation) {

	}

	@Override
	public void onAnimationRepeat (Animator animation) {

	}
}
