package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Stands in for the button handler of AccountInfoView's edit dialogs (password, e-mail, user
 * name): a button press calls its listener but does not close the dialog, so a rejected entry can
 * be corrected. The listeners dismiss the dialog themselves.
 */
final class DialogHandlerProxy extends Handler {
	private AccountInfoView view;
	private final AlertDialog dialog;

	DialogHandlerProxy(AccountInfoView view, AlertDialog dialog) {
		this.view = view;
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
