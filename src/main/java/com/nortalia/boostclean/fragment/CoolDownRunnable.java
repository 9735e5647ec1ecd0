package com.nortalia.boostclean.fragment;

import android.support.a.a.g;

final class CoolDownRunnable implements Runnable {

	private CoolDownClickListener owner;

	CoolDownRunnable(CoolDownClickListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		// context is set in onActivityCreated before this button's listener is attached.
		g.killBackgroundApps(owner.owner.context);
	}
}
