/*
 * Shows a scanning progress bar. Two seconds after the activity exists, it starts
 * BoostScanStartRunnable, which polls the activity until it reports the boost is done.
 * onCreateView must find the progress bar first, because its message queue carries the delayed
 * start.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BoostActivity;

public final class BoostScanFragment extends Fragment {
    BoostActivity activity;
    private View rootView;
    private ProgressBar progressBar;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (BoostActivity) getActivity();
        // The progress bar is used here only to run the delay.
        this.progressBar.postDelayed(new BoostScanStartRunnable(this), 2000);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_boost_scan, container, false);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        return this.rootView;
    }
}
