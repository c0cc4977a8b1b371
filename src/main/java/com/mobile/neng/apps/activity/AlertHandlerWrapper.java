package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Stands in for the internal handler of BaseActivity's update dialog: button presses reach
 * their listeners, but the dismiss request that follows each press is dropped, so the dialog
 * stays open while the update downloads.
 */
final class AlertHandlerWrapper extends Handler {
	private BaseActivity activity;
	private final AlertDialog dialog;

	AlertHandlerWrapper(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		default:
			break;
		}
	}
}
