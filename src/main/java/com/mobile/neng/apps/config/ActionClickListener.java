/*
 * Dialog button handler that runs an optional ActionListener, then resets the shared
 * DialogFactory.selectedIndex to 0 and cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {

	ActionClickListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.listener != null) {
			this.listener.onAction();
		}
		DialogFactory.selectedIndex = 0;
		dialog.cancel();
	}

	private final ActionListener listener;
}
