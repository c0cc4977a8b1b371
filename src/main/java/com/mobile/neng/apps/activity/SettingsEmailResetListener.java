/*
 * Dialog button handler that puts the stored email preference back into the email field, using an
 * empty string when none is saved, then dismisses the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class SettingsEmailResetListener implements DialogInterface.OnClickListener {
	private EmailEditClickListener holder;
	
	SettingsEmailResetListener(EmailEditClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int uselessIntParam) {
		this.holder.host.emailView.setText(this.holder.host.prefs.getString("email", ""));
		dialog.dismiss();
	}
}
