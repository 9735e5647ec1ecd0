/*
 * Routes a tap on the cooler screen's back view to the activity's onBackPressed, and prints any
 * exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class CoolerBackClickListener implements View.OnClickListener {

    private CoolerActivity coolerActivity;

    CoolerBackClickListener(CoolerActivity activity) {
        this.coolerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.coolerActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
