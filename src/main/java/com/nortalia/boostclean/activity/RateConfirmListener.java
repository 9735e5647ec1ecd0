/*
 * Handles the rate dialog's confirm choice. It opens this app's store page through a market URI,
 * dismisses the dialog and stores has_click_rate as true.
 */
package com.nortalia.boostclean.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.nortalia.boostclean.MyApp;
import com.nortalia.boostclean.dialog.CustomDialog;

final class RateConfirmListener implements DialogInterface.OnClickListener {

    private MainActivity mainActivity;
    private CustomDialog dialog;

    RateConfirmListener(MainActivity activity, CustomDialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.mainActivity.rateDialogShowing = false;
        // The page id comes from getPackageName. If no app handles market URIs, startActivity
        // throws before the dialog is dismissed and before the preference is written.
        this.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", this.mainActivity.getPackageName()))));
        this.dialog.dismiss();
        SharedPreferences.Editor preferenceEditor = MyApp.getPreferences().edit();
        preferenceEditor.putBoolean("has_click_rate", true);
        preferenceEditor.apply();

    }

}
