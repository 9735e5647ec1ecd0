package com.nortalia.boostclean.dialog;

import android.content.DialogInterface;
import android.view.View;

final class RatingCancelListener implements View.OnClickListener {

	private RatingDialogBuilder builder;
	private CustomDialog dialog;

	RatingCancelListener (RatingDialogBuilder build, CustomDialog dia) {
		builder = build;
		dialog = dia;
	}

	@Override
	public final void onClick (View v) {
		if (builder.negativeListener != null) {
			// Sends BUTTON_POSITIVE as the which argument, the same value the OK button sends, so
			// listeners are told apart only by where they were registered.
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
	}
}
