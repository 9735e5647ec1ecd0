/*
 * Builds the temperature unit dialog with two rows, each showing a tick image. create() inflates
 * the layout, ticks the row matching Utils.getTempType(), and hands itself and the new dialog to
 * CelsiusClickListener and FahrenheitClickListener. Those listeners later change the ticks through
 * this object's package-visible views and call the listener set for their row. Setters must run
 * before a tap to be seen, though they may follow create().
 */
package com.nortalia.boostclean.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.utils.Utils;

public final class TempUnitDialogBuilder {

	/**
	 * Package-visible fields are read by the two row click listeners; the tick views are set only
	 * once create() has run.
	 */
	Context context;
	DialogInterface.OnClickListener celsiusListener;
	DialogInterface.OnClickListener fahrenheitListener;
	ImageView celsiusTick;
	ImageView fahrenheitTick;
	private RelativeLayout celsiusLayout;
	private RelativeLayout fahrenheitLayout;

	public TempUnitDialogBuilder (Context ctxt) {
		context = ctxt;
	}

	public final TempUnitDialogBuilder setCelsiusListener (DialogInterface.OnClickListener listener) {
		celsiusListener = listener;
		return this;
	}

	public final TempUnitDialogBuilder setFahrenheitListener (DialogInterface.OnClickListener listener) {
		fahrenheitListener = listener;
		return this;
	}

	/**
	 * Each call builds a fresh dialog and points celsiusTick and fahrenheitTick at that dialog's
	 * views, which the row listeners then update.
	 */
	public final CustomDialog create () {
		CustomDialog dialog = new CustomDialog(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_temp_unit, null);

		celsiusLayout = (RelativeLayout) layout.findViewById(R.id.cLayout);
		celsiusTick = (ImageView) layout.findViewById(R.id.cUnit);
		fahrenheitLayout = (RelativeLayout) layout.findViewById(R.id.fLayout);
		fahrenheitTick = (ImageView) layout.findViewById(R.id.fUnit);

		// Only a Utils.getTempType() value of 1 ticks Celsius; any other value ticks Fahrenheit.
		if (Utils.getTempType() == 1) {
			celsiusTick.setImageDrawable(context.getResources().getDrawable(R.drawable.setting_tick));
			fahrenheitTick.setImageDrawable(context.getResources().getDrawable(R.drawable.setting_tick_uncheck));
		}
		else {
			celsiusTick.setImageDrawable(context.getResources().getDrawable(R.drawable.setting_tick_uncheck));
			fahrenheitTick.setImageDrawable(context.getResources().getDrawable(R.drawable.setting_tick));
		}

		celsiusLayout.setOnClickListener(new CelsiusClickListener(this, dialog));
		fahrenheitLayout.setOnClickListener(new FahrenheitClickListener(this, dialog));

		dialog.setContentView(layout);
		return dialog;
	}
}
