/*
 * Starts killing background apps on a new thread through CoolDownRunnable and at once shows the
 * cooler result, not waiting for the thread; failures in showing it are printed.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;

final class CoolDownClickListener implements View.OnClickListener {

	final CoolerFragment owner;

	CoolDownClickListener(CoolerFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		Thread coolThread = new Thread(new CoolDownRunnable(this));
		coolThread.start();

		try {
			owner.activity.showCoolerResult();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
