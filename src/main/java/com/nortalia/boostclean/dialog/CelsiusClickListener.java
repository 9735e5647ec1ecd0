/*
 * Handles a tap on the Celsius row of the TempUnitDialogBuilder dialog, using that builder's tick
 * views and celsiusListener; when the stored unit is not already 1 it swaps the tick images,
 * stores 1 and notifies the listener.
 */
package com.nortalia.boostclean.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;

final class CelsiusClickListener implements View.OnClickListener {

	private TempUnitDialogBuilder builder;
	private CustomDialog dialog;

	CelsiusClickListener (TempUnitDialogBuilder build, CustomDialog dia) {
		builder = build;
		dialog = dia;
	}

	@Override
	public final void onClick (View v) {
		if (Utils.getTempType() != 1) {
			builder.celsiusTick.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.setting_tick));
			builder.fahrenheitTick
					.setImageDrawable(builder.context.getResources().getDrawable(R.drawable.setting_tick_uncheck));
			// Utils.setTempType(1) runs before the listener, so the listener is called after the stored change.
			Utils.setTempType(1);

			if (builder.celsiusListener != null) {
				builder.celsiusListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}
		// Dismisses even when Celsius was already chosen, so a repeat tap just closes the dialog.
		dialog.dismiss();
	}
}
