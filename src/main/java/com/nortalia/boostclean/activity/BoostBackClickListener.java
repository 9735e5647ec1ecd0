/*
 * Routes a tap on the boost screen's back view to the activity's onBackPressed, and prints any
 * exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class BoostBackClickListener implements View.OnClickListener {

    private BoostActivity boostActivity;

    BoostBackClickListener(BoostActivity activity) {
        this.boostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.boostActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
