/*
 * Click listener that only cancels the system-message dialog without calling the callback.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class SysMsgCancelListener implements android.content.DialogInterface.OnClickListener{

	SysMsgCancelListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
