/*
 * Routes a tap on the one-tap boost screen's back view to the activity's onBackPressed, and prints
 * any exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class OneTapBackClickListener implements View.OnClickListener {

    private OneTapBoostActivity oneTapBoostActivity;

    OneTapBackClickListener(OneTapBoostActivity activity) {
        this.oneTapBoostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.oneTapBoostActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
