/*
 * Runnable that applies a BackupListLoadThread's backup list to its activity's file dialog on the
 * UI thread, or cancels the dialog and shows a toast when the list is null or empty.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.Toast;

final class BookmarkResultRunnable implements Runnable {
	private BackupListLoadThread owner;

	BookmarkResultRunnable(BackupListLoadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 检查
		if (owner.backupList == null || owner.backupList.size() <= 0) {
			// 检查
			if (owner.activity.fileDialog != null
					&& owner.activity.fileDialog.isShowing()) {
				owner.activity.fileDialog.cancel();
			}

			Toast.makeText(owner.activity.context, "无浏览器书签备份记录", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 显示
		if (owner.activity.fileDialog != null
				&& owner.activity.fileDialog.isShowing()) {
			// 记录
			owner.activity.backupList = owner.backupList;

			BackupGridAdapter.showBackupFileList(owner.activity);

			// 开启
			owner.activity.fileDialog.getButton(DialogInterface.BUTTON_POSITIVE)
					.setEnabled(true);
		}
	}
}
