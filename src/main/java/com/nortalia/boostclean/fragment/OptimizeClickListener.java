/*
 * Click handler that starts ClickTaskRunnable on a new thread, then immediately asks the
 * fragment's activity to show the battery detail, without waiting for that thread.
 */
package com.nortalia.boostclean.fragment;

import android.view.View;

final class OptimizeClickListener implements View.OnClickListener {

    final BatteryFragment fragment;

    OptimizeClickListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {

        new Thread(new ClickTaskRunnable(this)).start();

        // A failure here is printed, but the background thread already started keeps running.
        try {
            fragment.activity.showBatteryDetail();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
