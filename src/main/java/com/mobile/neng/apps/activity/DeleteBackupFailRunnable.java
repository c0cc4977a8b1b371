/*
 * Shows the toast saying the backed-up app could not be deleted, on the sync activity's context.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DeleteBackupFailRunnable implements Runnable {

	private CurrentUserSyncAppActivity activity;

	DeleteBackupFailRunnable(final CurrentUserSyncAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, "删除备份应用失败", Toast.LENGTH_SHORT)
				.show();
	}

}
