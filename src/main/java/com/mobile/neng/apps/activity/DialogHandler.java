package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Stands in for the login dialog's internal button handler so that a button press no longer
 * dismisses the dialog: PhoneSearchDialogClickListener validates the input and dismisses it
 * itself, and a rejected input leaves the dialog open.
 */
final class DialogHandler extends Handler {
	private WeiboListViewAdapter adapter;

	private final AlertDialog dialog;

	DialogHandler(WeiboListViewAdapter adapter, AlertDialog dialog) {
		this.adapter = adapter;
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
			// The dismiss request sent after every button press is dropped.
			break;
		}
	}
}
