/*
 * Forwards a tap on the rating dialog's OK button to the builder's positiveListener, read at click
 * time, passing the dialog and BUTTON_POSITIVE; nothing happens when that listener is null.
 */
package com.nortalia.boostclean.dialog;

import android.content.DialogInterface;
import android.view.View;

final class RatingOkListener implements View.OnClickListener {
	private RatingDialogBuilder builder;
	private CustomDialog dialog;

	RatingOkListener (RatingDialogBuilder build, CustomDialog dia) {
		builder = build;
		dialog = dia;
	}

	@Override
	public final void onClick (View v) {
		if (builder.positiveListener != null) {
			// The dialog stays open unless the listener dismisses it.
			builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
	}

}
