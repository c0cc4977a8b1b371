/*
 * Backs up browser bookmarks on a worker thread: it counts them, requests a resource code,
 * prepares them with progress callbacks, uploads them as JSON and confirms the upload. Each stage
 * is reported by a runnable posted to the owner's handler.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.BrowserMarkBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 浏览器书签备份线程
 *
 */
final class BookmarkBackupThread extends Thread {
	final BackupGridAdapter owner;

	BookmarkBackupThread(BackupGridAdapter owner) {
		this.owner = owner;
	}


	/**
	 * Stays false unless a non-empty upload path came back and uploadStatus returned true.
	 */
	boolean backupSucceeded = false;

	@Override
	public final void run() {
		owner.pageIndex =0;
		BrowserMarkBackup callLogBackup = new BrowserMarkBackup(
				owner.context);
		// pageIndex holds the bookmark count here; zero or less skips all network steps and posts
		// the no-data runnable.
		owner.pageIndex  = callLogBackup.getBkmarkBkupCount();
		if (owner.pageIndex  > 0) {
			owner.handler.post(new BookmarkBackupStartRunnable(this));
			String resourceCodeStr;
			// 获取通讯资源固定码
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("backup-type", "4"); // 返回浏览器书签的resource_code
			resourceCodeStr = BackupTransfer.postParams(owner.context,
					params);
			// showing is false while the transfer runs and is set back to true before the result
			// runnable is posted, even when the resource code request failed.
			owner.showing = false;
			if ( resourceCodeStr != null && !"".equals(resourceCodeStr.trim())) {
				int gzipLength = callLogBackup
						.backupBrowserMark(new ProgressListener(BookmarkBackupThread.this));
				ArrayList<HashMap<String, String>> data = callLogBackup
						.getBookmarkBackList();
				// Upload needs a positive prepared length and a non-empty list; otherwise the
				// result runnable sees backupSucceeded still false.
				if(gzipLength > 0 && data != null  && data.size() > 0){
					new ProgressTickThread(owner, "浏览器书签备份中......").start();
					Gson gson = new Gson();
					String jsonStr = gson.toJson(data);
					// 上传数据
					String getPathReponse = BackupTransfer.uploadData(
							owner.context, gzipLength, jsonStr,
							resourceCodeStr, System.getProperty("neng.upload.example", "http://upload.example") + "/BookMarksBackup");
					if (getPathReponse != null && !"".equals(getPathReponse)) {
						backupSucceeded = BackupTransfer.uploadStatus(
								owner.context, gzipLength, getPathReponse,
								AppUrls.browserBackupUrl);
					}
				}
			} else {
				owner.handler.post(new BookmarkResourceFailRunnable(this));
			}
			owner.showing = true;
			owner.handler.post(new BookmarkBackupResultRunnable(this));
		} else {
			owner.handler.post(new BookmarkNoDataRunnable(this));
		}

	}
}
