/*
 * Handles the rate dialog's cancel choice. It clears the activity's rateDialogShowing flag,
 * dismisses the dialog and adds one to the cancel_rate_times preference.
 */
package com.nortalia.boostclean.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.dialog.CustomDialog;

final class RateCancelListener implements DialogInterface.OnClickListener {

    private MainActivity mainActivity;
    private CustomDialog dialog;

    RateCancelListener(MainActivity activity, CustomDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.mainActivity.rateDialogShowing = false;
        this.dialog.dismiss();
        SharedPreferences.Editor preferenceEditor = MyApp.getPreferences().edit();
        // Reads the stored count and writes it back plus one. A missing key counts as 0, so the
        // first cancel stores 1.
        preferenceEditor.putInt("cancel_rate_times", MyApp.getPreferences().getInt("cancel_rate_times", 0) + 1);
        // apply writes the change asynchronously, so the click does not wait on disk.
        preferenceEditor.apply();

    }

}
