/*
 * Cancels the dialog when its button is pressed; nothing else happens.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class CloseClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
