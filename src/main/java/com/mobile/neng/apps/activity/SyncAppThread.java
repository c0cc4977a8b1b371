/*
 * Reports a synced app's state through UserAppsSyncApi.reportAppsState with the given label on a
 * worker thread, then hands the boolean outcome, the label and the mode to the activity's
 * onItemResult, which therefore runs on this worker thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

/*
 * class SyncAppThread.
 */
final class SyncAppThread extends Thread
{

	/*
	 * property definition.
	 */
	private CurrentUserSyncAppActivity activity;
	private UserAppsSync sync;
	private String label;
	private int mode;

	/*
	 * default constructor.
	 */
	public SyncAppThread(CurrentUserSyncAppActivity activity,
			UserAppsSync sync, String label, int mode) {
		super();
		this.activity = activity;
		this.sync = sync;
		this.label = label;
		this.mode = mode;
	}

	/*
	 * override method, run on other thread.
	 */
	public void run() {
		boolean result = UserAppsSyncApi.reportAppsState(this.activity.context,
				this.sync, this.label);
		/* 发送操作结果 */
		this.activity.onItemResult(result, this.label, this.mode);
	}
}
