/*
 * Shows the failure toast for a hide/show request on the sync activity's context: a record in
 * state 1 gets the hide-failed message, any other state the show-failed one.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsHideFailToastRunnable implements Runnable {

	private CurrentUserSyncAppActivity activity;
	private final UserAppsSync sync;

	AppsHideFailToastRunnable(final CurrentUserSyncAppActivity activity,
			final UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}

	@Override
	public final void run() {
		if (sync.getAppsState().intValue() == 1) {
			Toast.makeText(activity.context, "应用隐藏失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity.context, "应用显示失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
