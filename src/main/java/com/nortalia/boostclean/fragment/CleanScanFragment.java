/*
 * Shows the scan screen with a progress bar and, two seconds after the activity is ready, posts
 * ScanStartRunnable on that bar to begin polling the CleanActivity for completion.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.CleanActivity;

public final class CleanScanFragment extends Fragment {

	CleanActivity activity;

	private View rootView;
	private ProgressBar progressBar;

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (CleanActivity) getActivity();

		// Posting on the view runs the start on the UI thread; the 2000 ms delay counts from here.
		progressBar.postDelayed(new ScanStartRunnable(this), 2000);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_clean_scan, container, false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		return rootView;
	}
}
