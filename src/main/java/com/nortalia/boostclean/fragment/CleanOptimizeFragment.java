/*
 * Runs the clean optimization screen: once the activity exists it spins the fan image and drives a
 * value animator from 0 to 100 over eight seconds after a 200 ms delay. SpinnerUpdateListener maps
 * each value onto the dash spinner, and OptimizeAnimationListener handles the end.
 */
package com.nortalia.boostclean.fragment;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.CleanActivity;
import com.nortalia.boostclean.view.DashSpinner;

public final class CleanOptimizeFragment extends Fragment {

	/**
	 * Package-visible so the spinner and animation listeners can reach the spinner, activity and
	 * root view.
	 */
	DashSpinner spinner;
	CleanActivity activity;
	View rootView;

	private Context context;
	private ImageView fanImage;

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
		// Expects a CleanActivity host; the cast throws otherwise.
		activity = (CleanActivity) getActivity();

		// rotate fan
		Animation optimizeAnimation = AnimationUtils.loadAnimation(context, R.anim.fan_clean);
		fanImage.startAnimation(optimizeAnimation);

		// Integer steps let SpinnerUpdateListener divide by 100 to get a 0 to 1 fraction.
		ValueAnimator spinnerAnimator = ValueAnimator.ofInt(0, 100);
		spinnerAnimator.addUpdateListener(new SpinnerUpdateListener(this));
		spinnerAnimator.addListener(new OptimizeAnimationListener(this));
		spinnerAnimator.setStartDelay(200);
		spinnerAnimator.setDuration(8000);
		spinnerAnimator.start();

	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_clean_optimize, container, false);
		fanImage = (ImageView) rootView.findViewById(R.id.fan);
		spinner = (DashSpinner) rootView.findViewById(R.id.dashSpinner);
		return rootView;
	}
}
