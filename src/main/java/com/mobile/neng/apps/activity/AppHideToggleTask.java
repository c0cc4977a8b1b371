/*
 * Runnable that finishes a successful hide or show of an app: it toasts the result, flips
 * appsState between 1 and 2, and refreshes the activity's adapter.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppHideToggleTask implements Runnable {

	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	AppHideToggleTask(AccountBackupActivity context, UserAppsSync sync) {
		this.activity = context;
		this.sync = sync;
	}

	@Override
	public void run() {
		// Any state other than 1, not only 2, takes the show branch and becomes 1.
		if (sync.getAppsState() == 1) {
			Toast.makeText(activity.context, "应用隐藏成功", Toast.LENGTH_SHORT)
					.show();
			sync.setAppsState(2);
		} else {
			Toast.makeText(activity.context, "应用显示成功", Toast.LENGTH_SHORT)
					.show();
			sync.setAppsState(1);
		}
		activity.appsAdapter.notifyDataSetChanged();
	}
}
