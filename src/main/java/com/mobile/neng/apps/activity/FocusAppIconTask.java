/*
 * Runnable that shows or fetches the app icon for one followed user's row, found by the id plus
 * "appicon" tag. It acts only while screen 0 is selected: a missing or recycled bitmap triggers
 * loadAppsIcon, otherwise the held bitmap is set on the view.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserFoucusInfo;

final class FocusAppIconTask implements Runnable {

	private final UserFoucusInfo info;
	private final BitmapCache client;
	private CurrentUserInboxActivity activity;

	FocusAppIconTask(CurrentUserInboxActivity activity, UserFoucusInfo info, BitmapCache client) {
		this.activity = activity;
		this.info = info;
		this.client = client;			
	}

	@Override
	public final void run() {
		if (activity.listView != null) {			
			ImageView appIcon = (ImageView) activity.listView.findViewWithTag(info.getId() + "appicon");
			// A null view means the row is not among the list's current child views, so nothing is
			// done.
			if (appIcon != null) {
				if (info.getAppsIconBitmap() == null || info.getAppsIconBitmap().isRecycled()) {
				   	// 加载应用图标
					if(activity.currentIndex == 0) {
						activity.loadAppsIcon(info, client);
					}
				} else {
					if(activity.currentIndex == 0) {
						appIcon.setImageBitmap(info.getAppsIconBitmap());
					}
				}
			}
		}
	}
	
}
