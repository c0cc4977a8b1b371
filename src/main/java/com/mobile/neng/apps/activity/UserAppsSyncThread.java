/*
 * On a background thread, reports the given sync as complete through UserAppsSyncApi. It then
 * passes the boolean result, with the stored tag and result code, to the adapter's
 * onDownloadResult, which runs on this same thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

final class UserAppsSyncThread extends Thread {

	private AppsGridAdapter2 owner;
	private UserAppsSync userAppsSync;
	private String tag;
	private int resultCode;

	public UserAppsSyncThread(AppsGridAdapter2 activity, UserAppsSync sync, String syncTag, int code) {
		this.owner = activity;
		this.userAppsSync = sync;
		this.tag = syncTag;
		this.resultCode = code;
	}

	public final void run() {
		boolean status = UserAppsSyncApi.markSyncComplete(this.owner.context, this.userAppsSync);
		this.owner.onDownloadResult(status, this.tag, this.resultCode);
	}
}
