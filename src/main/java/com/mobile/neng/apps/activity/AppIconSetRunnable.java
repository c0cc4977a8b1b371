package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Puts an app icon AppsSyncThread3 has just fetched on its row of the friends' apps page.
 */
final class AppIconSetRunnable implements Runnable {
	private final AppsSyncThread3 thread;
	private final UserAppsSync app;

	AppIconSetRunnable(AppsSyncThread3 thread, UserAppsSync app) {
		this.thread = thread;
		this.app = app;
	}

	@Override
	public final void run() {
		ImageView icon = (ImageView) thread.fragment.gridView.findViewWithTag(app.getAppsId());
		if (icon != null && app.getIcon() != null && !app.getIcon().isRecycled()) {
			icon.setImageBitmap(app.getIcon());
		}
	}
}
