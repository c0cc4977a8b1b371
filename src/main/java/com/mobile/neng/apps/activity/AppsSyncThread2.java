/*
 * Background thread that reports one app's sync state through UserAppsSyncApi.reportAppsState. It
 * then hands the boolean result back to AccountBackupActivity.onSyncResult, together with the
 * value and target it was given.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 *
 *	应用同步
 *
 */
final class AppsSyncThread2 extends Thread {

	private AccountBackupActivity activity;
	private UserAppsSync sync;
	private String value;
	private int target;

	public AppsSyncThread2(AccountBackupActivity activity,
			UserAppsSync sync, String value, int target) {
		this.activity = activity;
		this.sync = sync;
		this.value = value;
		this.target = target;
	}

	@Override
	public void run() {
		boolean successed = UserAppsSyncApi.reportAppsState(
				activity.context, sync, value);
		// onSyncResult runs on this background thread, not the UI thread, so it has to post to the
		// UI itself before it touches any views.
		activity.onSyncResult(successed, value, target);
	}

}
