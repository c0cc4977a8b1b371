/*
 * Dismisses the holder activity's progress dialog if it is showing, then shows a short toast
 * saying that there is no call log content.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DismissDialogToastRunnable implements Runnable {

	private CallLogRecoverThread holder;

	DismissDialogToastRunnable(CallLogRecoverThread h) {
		this.holder = h;
	}

	@Override
	public final void run() {
		if (this.holder.activity.progressDialog.isShowing()) {
			this.holder.activity.progressDialog.dismiss();
		}
		Toast.makeText(this.holder.activity, "无通话记录内容", Toast.LENGTH_SHORT).show();
	}
}
