/*
 * When the one-tap clean animation ends, this hides the cleaning view, shows the main layout and
 * plays a zoom-in on it. It keeps that animation in the activity's slideAnimation and re-enables
 * clearView 500 ms later through OneTapEnableRunnable.
 */
package com.nortalia.boostclean.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;

final class OneTapZoomAnimationListener implements Animation.AnimationListener {

    /**
     * Package-visible so that OneTapEnableRunnable can reach the activity.
     */
    final OneTapBoostActivity oneTapBoostActivity;

    OneTapZoomAnimationListener(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.oneTapBoostActivity.cleanView.setVisibility(View.GONE);
            this.oneTapBoostActivity.mainLayout.setVisibility(View.VISIBLE);
            // A missing anim resource throws Resources.NotFoundException. The layout is then
            // already visible, but this listener does not re-enable clearView.
            this.oneTapBoostActivity.slideAnimation = AnimationUtils.loadAnimation(this.oneTapBoostActivity, R.anim.zoom_in);
            this.oneTapBoostActivity.mainLayout.startAnimation(this.oneTapBoostActivity.slideAnimation);
            this.oneTapBoostActivity.mainLayout.postDelayed(new OneTapEnableRunnable(this), 500);
        } catch (Resources.NotFoundException notFound) {
            notFound.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
