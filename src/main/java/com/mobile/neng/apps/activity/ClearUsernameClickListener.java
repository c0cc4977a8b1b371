/*
 * Dialog button handler that resets the owner's username field to the stored "username"
 * preference, or to an empty string if none is stored, then closes the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class ClearUsernameClickListener implements DialogInterface.OnClickListener
{
	private NicknameEditClickListener host;
	
	ClearUsernameClickListener(final NicknameEditClickListener host)
	{
		this.host = host;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int i) {
		this.host.owner.usernameView.setText(this.host.owner.prefs.getString("username", ""));
		dialog.dismiss();
	}
}
