package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 获取其他用户的头像
 */
final class UserInfoLoadThread2 extends Thread {
	private OtherUserInfoActivity activity;

	UserInfoLoadThread2(OtherUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The icon URL comes with the intent. Without one no loader is created and nothing loads.
		String iconUrl = activity.iconUrl;
		if (iconUrl != null && !"".equals(iconUrl)) {
			BitmapCache imageLoader = new BitmapCache(activity.context);
			activity.loadUserPhotoFromUrl(iconUrl, imageLoader);
		}
	}
}
