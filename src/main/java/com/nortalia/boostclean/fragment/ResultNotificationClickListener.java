package com.nortalia.boostclean.fragment;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;

/**
 * Listener for the notification button in the result fragment.
 */
final class ResultNotificationClickListener implements View.OnClickListener {
    /**
     * Reference to the fragment.
     */
    private ResultFragment fragment;

    /**
     * Constructor.
     *
     * @param pFragment Reference to the fragment.
     */
    ResultNotificationClickListener(final ResultFragment pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void onClick(final View v) {
        try {
            // A missing slide_out_right resource is caught by the inner block, and the toggle and
            // service start after it are skipped too. The outer block catches any other failure;
            // both only print it.
            try {
                // Slide the button out and set notification toggle to on.
                Animation slideOut = AnimationUtils.loadAnimation(
                        fragment.context, R.anim.slide_out_right);
                // The row is hidden by ResultSlideOutListener only after this 1000 ms slide ends.
                slideOut.setDuration(1000);
                slideOut.setAnimationListener(
                        new ResultSlideOutListener(fragment));
                fragment.openNotificationLayout.startAnimation(slideOut);
                Utils.setNotificationEnabled(true);

                // Start the notification service.
                NotificationService.start(fragment.context);
            } catch (final Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
