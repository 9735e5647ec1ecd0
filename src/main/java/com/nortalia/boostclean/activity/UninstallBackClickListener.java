/*
 * Routes a tap on the uninstall reminder screen's back view to the activity's onBackPressed, and
 * prints any exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class UninstallBackClickListener implements View.OnClickListener {

    private UninstallRemindActivity uninstallRemindActivity;

    UninstallBackClickListener(UninstallRemindActivity activity) {
        this.uninstallRemindActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.uninstallRemindActivity.onBackPressed();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
