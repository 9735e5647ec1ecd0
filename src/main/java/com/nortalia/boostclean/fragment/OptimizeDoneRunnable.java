/*
 * Runs two seconds after success is shown and tells the CleanActivity to finish the clean,
 * printing any failure.
 */
package com.nortalia.boostclean.fragment;

final class OptimizeDoneRunnable implements Runnable {
	private OptimizeAnimationListener owner;

	OptimizeDoneRunnable (OptimizeAnimationListener parent) {
		owner = parent;
	}

	@Override
	public final void run () {
		try {
			owner.owner.activity.finishClean();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
