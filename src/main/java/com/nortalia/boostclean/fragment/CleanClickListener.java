/*
 * Starts the storage clean on a background thread via CleanRunnable, then without waiting for it
 * stores the shown cleaned size, randomSizeMb plus the selected megabytes, as the activity's
 * source text and opens the clean detail screen.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;

// clean button click listener
final class CleanClickListener implements View.OnClickListener {

	final CleanMainFragment owner;

	CleanClickListener (CleanMainFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick (View v) {
		Thread cleanThread = new Thread(new CleanRunnable(this));
		cleanThread.start();

		try {
			owner.activity.setSource((owner.randomSizeMb + (int) (CleanMainFragment.getSelectedBytes(owner) / 1024 / 1024)) + "MB");
			owner.activity.showCleanDetail();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
