/*
 * Plays the cooler animation: the two snow images are sized from the screen width, the scroll
 * container is scrolled to the bottom, and both images slide down by their height over two seconds
 * while the fan spins. HideSnowListener hides the snow container when the slide ends, and
 * FanAnimationEndListener asks the activity to optimize the CPU when the fan animation ends.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.CoolerActivity;
import com.nortalia.boostclean.utils.Utils;

public final class CoolerOptimizeFragment extends Fragment {

	CoolerActivity activity;

	/**
	 * Package-visible so the snow runnables and listeners can start the slide and hide the
	 * container.
	 */
	ImageView snowOne;
	ImageView snowTwo;
	ScrollView snowContainer;

	private View rootView;
	private ImageView fanLeaf;
	private Context context;

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
		activity = (CoolerActivity) getActivity();

		// start cooler animation
		int snowHeight = (int) (Utils.getScreenWidth(context) * 854.0f / 240.0f);
		// Snow height keeps an 854 to 240 ratio to Utils.getScreenWidth(context), e.g. 480 gives 480 * 854 / 240 =
		// 1708.
		RelativeLayout.LayoutParams snowParams = (RelativeLayout.LayoutParams) snowOne.getLayoutParams();
		// Both snow images share one params object, so they get the same height.
		snowParams.height = snowHeight;
		snowOne.setLayoutParams(snowParams);
		snowTwo.setLayoutParams(snowParams);

		// Moves from no offset to snowHeight pixels down on Y, so each image slides its full
		// height.
		TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, snowHeight);
		slideAnimation.setDuration(2000);
		slideAnimation.setInterpolator(new DecelerateInterpolator());
		slideAnimation.setAnimationListener(new HideSnowListener(this));
		// Posted to the container's queue so the scroll and slide happen later on the UI thread,
		// not during onActivityCreated.
		snowContainer.post(new SnowAnimationRunnable(this, slideAnimation));

		// rotate fan
		Animation snowFan = AnimationUtils.loadAnimation(context, R.anim.fan_cool);
		snowFan.setAnimationListener(new FanAnimationEndListener(this));
		fanLeaf.startAnimation(snowFan);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cooler_optimize, container, false);
		snowContainer = (ScrollView) rootView.findViewById(R.id.snowContainer);
		snowOne = (ImageView) rootView.findViewById(R.id.snow1);
		snowTwo = (ImageView) rootView.findViewById(R.id.snow2);
		fanLeaf = (ImageView) rootView.findViewById(R.id.fanLeaf);
		return rootView;
	}

}
