/*
 * Dialog button handler that only cancels the dialog, with no other effect.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
