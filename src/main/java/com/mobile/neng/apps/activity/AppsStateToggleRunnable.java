/*
 * Reports a successful hide/show, flips the record's state, then redraws the app list through
 * notifyDataSetChanged.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsStateToggleRunnable implements Runnable {

	private CurrentUserSyncAppActivity activity;
	private final UserAppsSync sync;

	AppsStateToggleRunnable(final CurrentUserSyncAppActivity activity,
			final UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}

	@Override
	public final void run() {
		// State 1 becomes 2 with the hide-succeeded toast; any other state, including -1, becomes
		// 1.
		if (sync.getAppsState().intValue() == 1) {
			Toast.makeText(activity.context, "应用隐藏成功", Toast.LENGTH_SHORT)
					.show();
			sync.setAppsState(2);
		} else {
			Toast.makeText(activity.context, "应用显示成功", Toast.LENGTH_SHORT)
					.show();
			sync.setAppsState(1);
		}
		// 刷新UI
		activity.appsAdapter.notifyDataSetChanged();
	}

}
