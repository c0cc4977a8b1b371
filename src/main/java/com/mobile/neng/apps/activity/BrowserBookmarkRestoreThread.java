/*
 * Background thread that restores browser bookmarks from the backup entry at the given position.
 * It requests that backup by id and posts ProgressHideRunnable. It then starts a restore ticker
 * and runs the transfer on the response, and finally hands the bookmarks to BrowserMarkBackup or
 * posts an empty notice.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.BrowserMarkBackup;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;

final class BrowserBookmarkRestoreThread extends Thread {

	final BackupGridAdapter activity;
	private int position;
	private ArrayList<HashMap<String, String>> bookmarks = null;

	public BrowserBookmarkRestoreThread(BackupGridAdapter actionHandler,
			int positionValue) {
		activity = actionHandler;
		position = positionValue;
	}

	@Override
	public final void run() {

		// A negative position, or a missing or empty backup list, ends the thread before any flag
		// changes.
		if (position < 0 || activity.backupList == null
				|| activity.backupList.size() <= 0) {
			return;
		}
		// showing is false while the request and transfer run, and becomes true again once the
		// transfer returns.
		activity.showing = false;
		BackupCommonVO bookmark = activity.backupList.get(position);
		String response = BackupTransfer.postKeyValue(activity.context,
				"browser-id", bookmark.getId(),
				AppUrls.browserRecoverUrl);
		if (response == null || "".equals(response)) {
			return;
		}
		
		activity.handler.post(new ProgressHideRunnable(this));
		ProgressTickThread2 recoverProgressDialog = new ProgressTickThread2(
				activity, "正在恢复浏览器书签...");
		recoverProgressDialog.start();
		BackupTransfer backupTransfer = new BackupTransfer();
		boolean success = backupTransfer.runBackup(activity.context, response);
		if (success) {
			// On a failed transfer bookmarks stays null, which leads to the empty notice below.
			bookmarks = BackupTransfer.loadMessages();
		}
		activity.showing = true;
		if (bookmarks != null && bookmarks.size() > 0) {
			BrowserMarkBackup markBackup = new BrowserMarkBackup(
					activity.context);
			markBackup.recoveryBrowser(bookmarks, new BrowserMarkProgressListener(this));
		} else {
			activity.handler.post(new BrowserMarkEmptyRunnable(this));
		}
	}
}
