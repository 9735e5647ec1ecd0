/*
 * Routes a tap on the battery screen's back view to the activity's onBackPressed, and prints any
 * exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class BatteryBackClickListener implements View.OnClickListener {

    private BatteryActivity batteryActivity;

    BatteryBackClickListener(BatteryActivity activity) {
        this.batteryActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.batteryActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
