/*
 * Runs off the UI thread and passes the cooler fragment's context to Utils.killBackgroundApps.
 */
package com.nortalia.boostclean.fragment;

import com.nortalia.boostclean.utils.Utils;

final class CoolDownRunnable implements Runnable {

	private CoolDownClickListener owner;

	CoolDownRunnable(CoolDownClickListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		Utils.killBackgroundApps(owner.owner.context);
	}
}
