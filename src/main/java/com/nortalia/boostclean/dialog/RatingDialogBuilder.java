/*
 * Builds the rating dialog: callers set optional positive and negative listeners through chained
 * setters, then create() inflates the layout, wires its cancel and OK buttons to
 * RatingCancelListener and RatingOkListener, and returns the dialog. Those listeners read the
 * listener fields at click time, so setters called after create() still take effect.
 */
package com.nortalia.boostclean.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortalia.boostclean.R;

public final class RatingDialogBuilder {

	private TextView cancelButton;

	private TextView okButton;

	/**
	 * Package-visible so the button listeners can read them; either may stay null, and then its
	 * button does nothing.
	 */
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener positiveListener;

	private Context context;

	public RatingDialogBuilder (Context ctxt) {
		context = ctxt;
	}

	public final RatingDialogBuilder setPositiveListener (DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public final RatingDialogBuilder setNegativeListener (DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public final CustomDialog create () {
		CustomDialog dialog = new CustomDialog(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_rating, null);

		cancelButton = (TextView) layout.findViewById(R.id.cancel_button);
		okButton = (TextView) layout.findViewById(R.id.ok_button);

		cancelButton.setOnClickListener(new RatingCancelListener(this, dialog));
		okButton.setOnClickListener(new RatingOkListener(this, dialog));

		dialog.setContentView(layout);
		return dialog;
	}
}
