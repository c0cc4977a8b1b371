/*
 * Runs a popup action on a sync record: the popup is closed and an AppSyncThread is started with
 * the record, label and action type.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class SyncAppActionClickListener implements View.OnClickListener {
	private CurrentUserSyncAppActivity activity;
	private final UserAppsSync sync;
	private final String actionLabel;
	private final int actionType;

	SyncAppActionClickListener(final CurrentUserSyncAppActivity activity,
			final UserAppsSync sync, final String label, final int flag) {
		this.activity = activity;
		this.sync = sync;
		this.actionLabel = label;
		this.actionType = flag;
	}

	@Override
	public final void onClick(final View v) {
		activity.popupWindow.dismiss();

		// A record in state -1 stores its package in pendingApkPackage before the thread starts.
		if (sync.getAppsState().intValue() == -1) {
			activity.pendingApkPackage = sync.getAppsPackage();
		}
		AppSyncThread loadBackupAppRequestThread = new AppSyncThread(activity,sync,actionLabel,actionType);
		loadBackupAppRequestThread.start();
	}

}
