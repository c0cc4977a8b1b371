/*
 * Runnable that closes the activity's progress dialog if it is open, then shows a short toast
 * saying there is no contacts backup content.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DismissDialogToast implements Runnable {
	
	private ContactsRestoreThread host;
	
	DismissDialogToast(ContactsRestoreThread restoreThread) {
		host = restoreThread;
	}
	@Override
	public final void run() {
		if (host.activity.progressDialog.isShowing()) {
			host.activity.progressDialog.dismiss();
		}
		Toast.makeText(host.activity, "无联系人备份内容", Toast.LENGTH_SHORT)
		.show();
	}
	
}
