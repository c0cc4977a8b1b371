/*
 * Dialog button handler that sends the empty message 800 to the given Handler and cancels the
 * dialog.
 */
package com.mobile.neng.apps.config;

import android.content.DialogInterface;
import android.os.Handler;

final class SendMessageClickListener implements DialogInterface.OnClickListener {

	SendMessageClickListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.handler.sendEmptyMessage(800);
		dialog.cancel();
	}

	private final Handler handler;
}
