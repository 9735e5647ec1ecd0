/*
 * A Dialog subclass with only a pass-through constructor, returned by the dialog builders here.
 */
package com.nortalia.boostclean.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog (Context context) {
		super(context);
	}

}
