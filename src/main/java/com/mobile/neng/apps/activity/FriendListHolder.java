/*
 * Deletes the named file under the MyNeng folder on the SD card in the background and passes the
 * success flag to the owner.
 */
package com.mobile.neng.apps.activity;

import java.io.File;

import com.mobile.neng.apps.util.FileUtil;

final class FriendListHolder extends Thread {
	private String fileName;

	final AppDataHost owner;

	public FriendListHolder(AppDataHost owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
	}

	public final void run() {
		// The reset is only posted, so it may run while the deletion is still in progress.
		this.owner.handler.post(new FriendListResetTask(this));

		boolean result = FileUtil.deleteFile("/sdcard/NengApps/MyNeng"
				+ File.separator + this.fileName);

		this.owner.onLoadFinished(result);
	}
}
