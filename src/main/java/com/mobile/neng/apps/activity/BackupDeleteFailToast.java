/*
 * Runnable that shows a short toast on the activity's context saying that deleting the backed-up
 * app failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BackupDeleteFailToast implements Runnable {

	private AccountBackupActivity activity;
	
	BackupDeleteFailToast(AccountBackupActivity context) {
		this.activity = context;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity.context, "删除备份应用失败", Toast.LENGTH_SHORT).show();
	}
}
