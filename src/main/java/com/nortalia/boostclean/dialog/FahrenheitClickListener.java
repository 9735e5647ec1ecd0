/*
 * Mirrors the Celsius handler for the Fahrenheit row: unless the stored unit is already 2, it
 * ticks Fahrenheit, unticks Celsius, stores 2 and calls the builder's fahrenheitListener, then
 * dismisses the dialog in either case.
 */
package com.nortalia.boostclean.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;

final class FahrenheitClickListener implements View.OnClickListener {
	private TempUnitDialogBuilder builder;
	private CustomDialog dialog;

	FahrenheitClickListener (TempUnitDialogBuilder build, CustomDialog dia) {
		builder = build;
		dialog = dia;
	}

	@Override
	public final void onClick (View v) {
		if (Utils.getTempType() != 2) {
			builder.celsiusTick.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.setting_tick_uncheck));
			builder.fahrenheitTick.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.setting_tick));
			Utils.setTempType(2);

			// Runs only on an actual change and after Utils.setTempType(2); the which argument is
			// BUTTON_POSITIVE.
			if (builder.fahrenheitListener != null) {
				builder.fahrenheitListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}
		dialog.dismiss();
	}

}
