/*
 * Runnable that shows or fetches the icon for one shared app's row, found by the id plus "appicon"
 * tag. It acts only while screen 2 is selected: a missing or recycled bitmap triggers loadAppIcon,
 * otherwise the held bitmap is set on the view.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

final class ShareAppIconTask implements Runnable {

	private final UserShareAppsVO shareApp;
	private final BitmapCache client;
	private CurrentUserInboxActivity activity;

	ShareAppIconTask(CurrentUserInboxActivity activity, UserShareAppsVO shareApp, BitmapCache client) {
		this.activity = activity;
		this.shareApp = shareApp;
		this.client = client;			
	}

	@Override
	public final void run() {
		if (activity.shareListView != null) {			
			// 初始化用户所分享的应用图标
			ImageView appIcon = (ImageView) activity.shareListView.findViewWithTag(shareApp.getId() + "appicon");
			// A null view means the row is not among the list's current child views, so nothing is
			// done.
			if (appIcon != null) {
				if (shareApp.getAppIcon() == null || shareApp.getAppIcon().isRecycled()) {
					// 加载应用图标
					if(activity.currentIndex == 2) {
						activity.loadAppIcon(shareApp, client);
					}
				} else {
					if(activity.currentIndex == 2) {
						appIcon.setImageBitmap(shareApp.getAppIcon());
					}
				}
			}
		}
	}
	
}
