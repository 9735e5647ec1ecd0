/*
 * Routes a tap on the clean screen's back view to the activity's onBackPressed, and prints any
 * exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class CleanBackClickListener implements View.OnClickListener {

    private CleanActivity cleanActivity;

    CleanBackClickListener(CleanActivity activity) {
        this.cleanActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.cleanActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
