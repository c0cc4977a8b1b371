package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.BrowserMarkBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Backs up browser bookmarks on a worker thread and reports progress through the activity's
 * handler. It first counts the bookmarks. If there are none, it posts a state update and stops. If
 * there are some, it posts a notice, asks the server for post data and exports the bookmarks with
 * a progress listener. When the export yields data, it starts a progress poller and uploads the
 * list as JSON. If the upload returns a message, it confirms the status and stores the result in
 * backedUp. backupFinished is false from the post-data request onward and is set true before the
 * final reset runnable is posted.
 */
final class BookmarkBackupThread2 extends Thread {
	
	final AccountBackupActivity activity;
	
	boolean backedUp = false;
	
	BookmarkBackupThread2(AccountBackupActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
	    // The count is zeroed before the possibly slow query, so readers on other threads never
	    // see a stale count from an earlier run.
	    this.activity.backupCount = 0;
	    BrowserMarkBackup backup = new BrowserMarkBackup(this.activity);
	    int count = backup.getBkmarkBkupCount();
	    this.activity.backupCount = count;
	    if (count > 0) {
	    	this.activity.handler.post(new ShowErrorRunnable(this));
	    } else {
	      // The early return skips the later steps, so backupFinished and backedUp keep their
	      // earlier values when there is nothing to back up.
	      this.activity.handler.post(new StateUpdateRunnable(this));
	      return;
	    }
	    HashMap<String, String> params = new HashMap<String, String>();
	    params.put("backup-type", "4");
	    String postData = BackupTransfer.postParams(this.activity, params);
	    this.activity.backupFinished = false;
	    if ((postData == null) || ("".equals(postData.trim()))) {
	      // Blank post data cancels the task, but the code still reaches the lines that mark the
	      // backup finished and post the reset.
	      this.activity.handler.post(new CancelTaskRunnable3(this));
	    } else {
	      int totalSize = backup.backupBrowserMark(new BackupProgressListener8(this));
	      ArrayList<HashMap<String, String>> bookmarks = backup.getBookmarkBackList();
	      // The upload needs both a positive total size and a non-empty bookmark list. Failing
	      // either one ends the run with backedUp still false.
	      if ((totalSize > 0) && (bookmarks != null) && (bookmarks.size() > 0)) {
	        ProgressPollThread pollThread = new ProgressPollThread(this.activity, "浏览器书签备份中......");
	        pollThread.start();
	        String dataList = new Gson().toJson(bookmarks);
	        // The upload base comes from a system property with a built-in fallback, and the
	        // bookmarks endpoint path is appended to it.
	        String message = BackupTransfer.uploadData(this.activity, totalSize, dataList, postData, System.getProperty("neng.upload.appstore.example", "https://upload.appstore.example") + "/BookMarksBackup");
	        if ((message != null) && (!("".equals(message))))
	          this.backedUp = BackupTransfer.uploadStatus(this.activity, totalSize, message, AppUrls.browserBackupUrl);
	      }
	    }
	    this.activity.backupFinished = true;
	    this.activity.handler.post(new StateUpdateResetRunnable(this));
	  }
}
