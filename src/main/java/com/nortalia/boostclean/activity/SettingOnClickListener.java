/*
 * Opens the settings screen's temperature-unit dialog through showTempUnitDialog, and prints any
 * exception instead of letting it propagate.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class SettingOnClickListener implements View.OnClickListener {

    private SettingActivity settingActivity;

    SettingOnClickListener(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.settingActivity.showTempUnitDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
