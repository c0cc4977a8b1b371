/*
 * Cancels rather than dismisses the clicked dialog, so any cancel listener set on it also runs.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener{

	DismissListener() {
		super();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
