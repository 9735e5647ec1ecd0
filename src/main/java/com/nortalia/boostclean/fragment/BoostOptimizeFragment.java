/*
 * Plays the boost-complete animation: two down layouts slide off the bottom while a rocket with a
 * fire animation flies up, and then the activity is told the boost is finished. onCreateView finds
 * the views, and onActivityCreated and the helper classes use them through package-private fields.
 * The slide starts only after ScrollToBottomRunnable and then StartDownsAnimationRunnable have
 * run, and ScrollHideListener hides the container when the slide ends. RocketEndListener stops the
 * fire, hides the rocket and calls finishBoost.
 */
package com.nortalia.boostclean.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.activity.BoostActivity;
import com.nortalia.boostclean.utils.Utils;

public final class BoostOptimizeFragment extends Fragment {
    BoostActivity activity;
    private Context context;
    private View rootView;
    private ImageView rocketFireImage;
    /**
     * Package-private so the listener and runnable classes can reach these views.
     */
    RelativeLayout rocketLayout;
    LinearLayout down1Layout;
    LinearLayout down2Layout;
    ScrollView downsContainer;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        this.activity = (BoostActivity) getActivity();
        // The slide distance is Utils.getScreenWidth(context) × 2400 / 450, cut to an int; for example, 360 gives
        // 1920 px.
        final TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                (int) ((Utils.getScreenWidth(this.context) * 2400.0F) / 450.0F));
        // This one animation object is later started on both down layouts.
        slideAnimation.setDuration(2500L);
        slideAnimation.setInterpolator(new DecelerateInterpolator());
        slideAnimation.setAnimationListener(new ScrollHideListener(this));
        // Posted to the view's queue, so the scroll runs after the current pass and not inside
        // onActivityCreated.
        this.downsContainer.post(new ScrollToBottomRunnable(this, slideAnimation));
        final Animation fireAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fire);
        this.rocketFireImage.startAnimation(fireAnimation);
        // A negative y moves the rocket up by Utils.getScreenHeight(context) pixels.
        TranslateAnimation rocketAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                -((int) Utils.getScreenHeight(this.context)));
        rocketAnim.setDuration(800);
        // The rocket moves from 1,800 ms to 2,600 ms, close to when the 2,500 ms slide ends,
        // because the slide starts at least 100 ms later.
        rocketAnim.setStartOffset(1800);
        rocketAnim.setInterpolator(new AccelerateInterpolator());
        rocketAnim.setAnimationListener(new RocketEndListener(this, fireAnimation));
        this.rocketLayout.startAnimation(rocketAnim);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_boost_optimize, container, false);
        this.downsContainer = (ScrollView) this.rootView.findViewById(R.id.downsContainer);
        this.down1Layout = (LinearLayout) this.rootView.findViewById(R.id.down1);
        this.down2Layout = (LinearLayout) this.rootView.findViewById(R.id.down2);
        this.rocketLayout = (RelativeLayout) this.rootView.findViewById(R.id.rocket);
        this.rocketFireImage = (ImageView) this.rootView.findViewById(R.id.rocketBigFire);
        return this.rootView;
    }
}
