/*
 * Background task that asks the clean activity, reached through the click listener's fragment, to
 * request free storage.
 */
package com.nortalia.boostclean.fragment;

final class CleanRunnable implements Runnable {
	private CleanClickListener parentListener;

	CleanRunnable (CleanClickListener parent) {
		parentListener = parent;
	}

	@Override
	public final void run () {
		parentListener.owner.activity.requestFreeStorage();
	}
}
