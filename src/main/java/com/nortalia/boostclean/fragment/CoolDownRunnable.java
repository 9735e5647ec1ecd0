package com.nortalia.boostclean.fragment;

import android.support.graphics.path.g;

final class CoolDownRunnable implements Runnable {

	private CoolDownClickListener owner;

	CoolDownRunnable(CoolDownClickListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		// context is set in onActivityCreated before this button's listener is attached.
		g.g(owner.owner.context);
	}
}
