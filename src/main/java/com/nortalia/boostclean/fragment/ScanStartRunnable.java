/*
 * Starts a Timer that runs ScanTimerTask every 20 ms after a 50 ms delay, passing the timer so the
 * task can cancel it.
 */
package com.nortalia.boostclean.fragment;

import java.util.Timer;

final class ScanStartRunnable implements Runnable {

	private CleanScanFragment owner;

	ScanStartRunnable (CleanScanFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void run () {
		try {
			Timer scanTimer = new Timer();
			scanTimer.schedule(new ScanTimerTask(owner, scanTimer), 50, 20);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
