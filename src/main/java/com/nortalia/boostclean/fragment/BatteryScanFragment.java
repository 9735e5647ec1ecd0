package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BatteryActivity;
import com.nortalia.boostclean.utils.Utils;

/**
 * Fragment for battery scan animation.
 */
public final class BatteryScanFragment extends Fragment {
    /**
     * Activity.
     */
    BatteryActivity activity;
    /**
     * Layout view.
     */
    private View rootView;
    /**
     * Context.
     */
    private Context context;

    /**
     * The scanning line on the top.
     */
    View scanUpView;

    /**
     * The scanning line on the bottom.
     */
    View scanDownView;

    /**
     * Distance to translate so the scanning lines will be out of screen.
     */
    private float translateDistance;

    /**
     * Count completed animations.
     */
    private int scanCount;

    /**
     * Increment the count of completed animations.
     *
     * @param fragment The fragment.
     * @return The new count.
     */
    static int incrementScanCount(BatteryScanFragment fragment) {
        // Pre-increment, so the returned count already includes the pass that just ended; the
        // first call returns 1. Static so a listener can bump the private counter.
        return ++fragment.scanCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_battery_scan, container, false);
        scanDownView = rootView.findViewById(R.id.scanDown);
        scanUpView = rootView.findViewById(R.id.scanUp);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        activity = (BatteryActivity) getActivity();
        // Must be set before the first scan starts, since both directions translate by this
        // distance.
        translateDistance = Utils.getScreenHeight(context);

        // Reset here so a re-created activity starts counting passes from zero.
        scanCount = 0;
        startScanDownAnimation();
    }

    /**
     * Start scanning animation from screen's top to bottom.
     */
    public void startScanDownAnimation() {
        // Moves the line from its layout position down by translateDistance in 1000 ms, speeding
        // up as it goes; HideEndListener receives its end.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, translateDistance);
        translate.setDuration(1000);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setAnimationListener(new HideEndListener(this));
        scanDownView.setVisibility(View.VISIBLE);
        scanDownView.startAnimation(translate);
    }

    /**
     * Start scanning animation from screen's bottom to top.
     */
    public void startScanUpAnimation() {
        // Negative distance moves the line upward by the same amount; StepEndListener receives its
        // end.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -translateDistance);
        translate.setDuration(1000);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setAnimationListener(new StepEndListener(this));
        scanUpView.setVisibility(View.VISIBLE);
        scanUpView.startAnimation(translate);
    }
}
