/*
 * Runnable that refreshes one app's icon in the account backup list. It finds the ImageView tagged
 * with the app id. Then, only while activeIndex is 1, it shows the cached bitmap, or asks the
 * activity to load the remote icon when that bitmap is null or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AccountIconUpdateTask implements Runnable {

	private final UserAppsSync sync;
	private final BitmapCache loader;
	private AccountBackupActivity activity;

	AccountIconUpdateTask(AccountBackupActivity context, UserAppsSync sync,
			BitmapCache loader) {
		this.activity = context;
		this.sync = sync;
		this.loader = loader;
	}

	public void run() {
		if (activity.appsListView != null) {
			ImageView icon = (ImageView) activity.appsListView.findViewWithTag(
					sync.getId());
			if (icon != null) {
				if (sync.getIcon() == null || sync.getIcon().isRecycled()) {
					if (activity.activeIndex == 1) {
						activity.loadRemoteIcon(sync, loader);
					}
				} else {
					if (activity.activeIndex == 1) {
						icon.setImageBitmap(sync.getIcon());
					}
				}
			}
		}
	}

}
