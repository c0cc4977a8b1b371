/*
 * Button handler whose only effect is cancelling the dialog it belongs to.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class DismissClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
