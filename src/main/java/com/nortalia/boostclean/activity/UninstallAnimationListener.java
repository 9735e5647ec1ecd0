/*
 * Enables the uninstall reminder screen's clearView when the watched animation ends, so the view
 * becomes usable only after the animation finishes. Start and repeat events are ignored.
 */
package com.nortalia.boostclean.activity;

import android.view.animation.Animation;

final class UninstallAnimationListener implements Animation.AnimationListener {

    private UninstallRemindActivity uninstallRemindActivity;

    UninstallAnimationListener(UninstallRemindActivity activity) {
        this.uninstallRemindActivity = activity;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.uninstallRemindActivity.clearView.setEnabled(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
