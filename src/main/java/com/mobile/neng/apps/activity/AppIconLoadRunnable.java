package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Shows the icon just fetched from the server on its entry of the updates page, found by the
 * app id it is tagged with. A bitmap recycled meanwhile is fetched again.
 */
final class AppIconLoadRunnable implements Runnable {
	private final AccountActivity activity;
	private final AppsInfo app;
	private final BitmapCache bitmaps;

	AppIconLoadRunnable(AccountActivity activity, AppsInfo app, BitmapCache bitmaps) {
		this.activity = activity;
		this.app = app;
		this.bitmaps = bitmaps;
	}

	@Override
	public final void run() {
		if (activity.favoriteListView == null) {
			return;
		}
		ImageView icon = (ImageView) activity.favoriteListView.findViewWithTag(app.getId());
		if (icon == null) {
			return;
		}
		if (app.getIcon() != null && !app.getIcon().isRecycled()) {
			icon.setImageBitmap(app.getIcon());
		} else {
			new AppIconLoaderThread(activity, 0).start();
		}
	}
}
