/*
 * Dialog button handler that only dismisses the dialog; no text or stored data is changed.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class SignatureCancelDialogListener implements DialogInterface.OnClickListener {
	private IntroductionEditClickListener holder;
	
	SignatureCancelDialogListener(IntroductionEditClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int uselessIntParam) {
		dialog.dismiss();
	}
}
