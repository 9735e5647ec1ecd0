/*
 * Starts MainActivity from the uninstall reminder screen, and prints any exception, such as a
 * failed start, instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.view.View;

final class UninstallHomeClickListener implements View.OnClickListener {

    private UninstallRemindActivity uninstallRemindActivity;

    UninstallHomeClickListener(UninstallRemindActivity activity) {
        this.uninstallRemindActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.uninstallRemindActivity, MainActivity.class);
            // NEW_TASK lets the main screen start in a task of its own. The reminder activity is
            // not finished here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.uninstallRemindActivity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
