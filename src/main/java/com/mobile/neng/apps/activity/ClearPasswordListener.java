/*
 * Cancel handler of the change-password dialog. It sets the three password fields on the
 * AccountInfoView, reached through the PasswordChangeClickListener, to null and dismisses the
 * dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class ClearPasswordListener implements DialogInterface.OnClickListener{

	private PasswordChangeClickListener dialogOwner;

	ClearPasswordListener(PasswordChangeClickListener passwordChangeClickListener){
		this.dialogOwner=passwordChangeClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialogOwner.owner.newPassword = null;
		dialogOwner.owner.oldPassword = null;
		dialogOwner.owner.confirmPassword = null;
		dialog.dismiss();
	}
};
