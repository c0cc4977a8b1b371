/*
 * Puts a synced app's icon into the row ImageView tagged with its id, or asks the activity to load
 * the local icon when the bitmap is missing or recycled. Both act only while screen 0 is selected,
 * and nothing happens when no visible row matches.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.UserAppsSync;

final class ShowAppIconRunnable implements Runnable {
	private final UserAppsSync sync;
	private CurrentUserSyncAppActivity activity;

	ShowAppIconRunnable(CurrentUserSyncAppActivity activity, UserAppsSync app) {
		this.activity = activity;
		sync = app;
	}

	public final void run() {
		if (activity.appList != null) {
			ImageView image = (ImageView) activity.appList
					.findViewWithTag(sync.getId());
			if (image == null) {
				return;
			}
			if (sync.getIcon() == null || sync.getIcon().isRecycled()) {
				if (activity.selectedPosition == 0) {
					activity.loadLocalIcon(sync);
				}
			} else if (activity.selectedPosition == 0) {
				image.setImageBitmap(sync.getIcon());
			}
		}
	}
}
