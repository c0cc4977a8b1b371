/*
 * Puts a synced app's icon into the list row whose ImageView is tagged with the app id; when there
 * is no usable bitmap, it asks the activity to fetch one through the given BitmapCache instead.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

final class ApplyIconRunnable implements Runnable {

	private final UserAppsSync sync;

	private final BitmapCache requester;
	private CurrentUserSyncAppActivity activity;

	ApplyIconRunnable(CurrentUserSyncAppActivity activity, UserAppsSync app,
			BitmapCache r) {
		this.activity = activity;
		sync = app;
		requester = r;
	}

	public final void run() {
		if (activity.appList != null) {
			// findViewWithTag gives null when no visible row carries this app id, and then nothing
			// is done.
			ImageView image = (ImageView) activity.appList
					.findViewWithTag(sync.getId());
			if (image == null) {
				return;
			}
			if (sync.getIcon() == null || sync.getIcon().isRecycled()) {
				// Both branches act only while screen 0 is selected; on any other screen the
				// runnable does nothing.
				if (activity.selectedPosition == 0) {
					activity.loadNetIcon(sync, requester);
				}
			} else {
				if (activity.selectedPosition == 0) {
					image.setImageBitmap(sync.getIcon());
				}
			}
		}
	}
}
