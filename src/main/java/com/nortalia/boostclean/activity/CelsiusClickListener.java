/*
 * Dialog choice handler that puts the Celsius label string into the settings screen's
 * temperature-unit text, whichever item index was clicked.
 */
package com.nortalia.boostclean.activity;

import android.content.DialogInterface;

import com.nortalia.boostclean.R;

final class CelsiusClickListener implements DialogInterface.OnClickListener {

    private SettingActivity settingActivity;

    CelsiusClickListener(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        settingActivity.tempTypeText.setText(settingActivity.getResources().getString(R.string.temp_type_celsius));
    }

}
