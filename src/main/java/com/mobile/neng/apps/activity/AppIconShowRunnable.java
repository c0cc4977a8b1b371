package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Shows the icon just read from a downloaded APK on its entry of the downloads page, found by
 * the APK path it is tagged with.
 */
final class AppIconShowRunnable implements Runnable {
	private final AccountActivity activity;
	private final AppsInfo app;

	AppIconShowRunnable(AccountActivity activity, AppsInfo app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public final void run() {
		if (activity.downloadListView == null) {
			return;
		}
		ImageView icon = (ImageView) activity.downloadListView.findViewWithTag(app.getAppIconPath());
		// The row may have scrolled away, and the bitmap may have been recycled meanwhile.
		if (icon != null && app.getIcon() != null && !app.getIcon().isRecycled()) {
			icon.setImageBitmap(app.getIcon());
		}
	}
}
