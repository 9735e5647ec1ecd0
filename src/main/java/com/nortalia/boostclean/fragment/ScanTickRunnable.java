/*
 * Runs on the UI thread each timer tick; once activity.isCleaned() returns true it cancels the
 * timer and shows the scan result.
 */
package com.nortalia.boostclean.fragment;

final class ScanTickRunnable implements Runnable {
	private ScanTimerTask owner;

	ScanTickRunnable (ScanTimerTask parent) {
		owner = parent;
	}

	@Override
	public final void run () {
		try {
			if (owner.owner.activity.isCleaned()) {
				owner.timer.cancel();
				owner.owner.activity.showScanResult();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
