/*
 * Runs on the Timer's thread and hands each tick to the UI thread as a ScanTickRunnable, keeping
 * the timer so that runnable can cancel it.
 */
package com.nortalia.boostclean.fragment;

import java.util.Timer;
import java.util.TimerTask;

final class ScanTimerTask extends TimerTask {
	final CleanScanFragment owner;
	final Timer timer;

	ScanTimerTask (CleanScanFragment fragment, Timer scanTimer) {
		owner = fragment;
		timer = scanTimer;
	}

	@Override
	public final void run () {
		owner.getActivity().runOnUiThread(new ScanTickRunnable(this));
	}
}
