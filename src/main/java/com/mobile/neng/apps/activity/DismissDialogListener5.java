/*
 * Dialog click listener that dismisses the clicked dialog, whichever button was pressed.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {
	private GenderChoiceClickListener host;

	DismissDialogListener5(GenderChoiceClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
