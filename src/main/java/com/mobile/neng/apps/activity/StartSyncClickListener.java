/*
 * Popup action that closes the popup and starts a SyncAppThread for one synced app with the label
 * and mode given at construction.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class StartSyncClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private final String label;
	private final int mode;
	private CurrentUserSyncAppActivity activity;

	StartSyncClickListener(CurrentUserSyncAppActivity activity,
			UserAppsSync app, String tag, int type) {
		this.activity = activity;
		sync = app;
		label = tag;
		mode = type;
	}

	public final void onClick(View view) {
		activity.popupWindow.dismiss();
		new SyncAppThread(activity, sync, label, mode).start();
	}
}
