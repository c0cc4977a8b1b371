/*
 * Runnable that reports a failed hide or show of an app: appsState 1 gives the hide-failed toast,
 * and any other value gives the show-failed toast. The state itself is left unchanged.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppHideFailToast implements Runnable {

	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	AppHideFailToast(AccountBackupActivity context, UserAppsSync sync) {
		this.activity = context;
		this.sync = sync;
	}

	@Override
	public void run() {
		if (sync.getAppsState() == 1) {
			Toast.makeText(activity.context, "应用隐藏失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity.context, "应用显示失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
