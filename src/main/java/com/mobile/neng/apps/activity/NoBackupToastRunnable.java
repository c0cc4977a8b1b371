/*
 * Ends a restore that found no backup: dismisses the activity's progress dialog if it is still
 * showing, then shows a short toast saying there is nothing to restore.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class NoBackupToastRunnable implements Runnable {
	private RecoverContactsThread owner;

	NoBackupToastRunnable(RecoverContactsThread owner) {
		this.owner = owner;
	}

	public final void run() {
		if (this.owner.activity.progressDialog.isShowing()) {
			this.owner.activity.progressDialog.dismiss();
		}
		Toast.makeText(this.owner.activity.context, "无联系人备份内容", Toast.LENGTH_SHORT).show();
	}
}
