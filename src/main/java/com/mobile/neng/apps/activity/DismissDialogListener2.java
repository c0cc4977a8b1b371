package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements
		android.content.DialogInterface.OnClickListener {

	private BaseActivity activity;

	DismissDialogListener2(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both branches do the same: close the update dialog only if it exists and is still showing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (!activity.downloading) {
			if (activity.updateDialog != null) {
				if (activity.updateDialog.isShowing()) {
					activity.updateDialog.dismiss();
				}
			}
		} else {
			if (activity.updateDialog != null) {
				if (activity.updateDialog.isShowing()) {
					activity.updateDialog.dismiss();
				}
			}
		}
	}
}
