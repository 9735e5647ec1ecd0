package com.nortalia.boostclean.dialog;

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
			// -1 equals DialogInterface.BUTTON_POSITIVE; the dialog stays open unless the listener
			// dismisses it.
			builder.positiveListener.onClick(dialog, -1);
		}
	}

}
