/*
 * Thread that reads the saved "userphoto" URL from preferences. When the URL is non-empty, it has
 * the activity load the icon through a new BitmapCache, off the UI thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 加载现用户图像线程
 */
public final class UserPhotoLoadThread6 extends Thread {
	private CurrentUserInfoActivity activity;

	public UserPhotoLoadThread6(CurrentUserInfoActivity info) {
		this.activity = info;
	}

	@Override
	public final void run() {
		String userPhotoUrl =activity.prefs.getString("userphoto", "");
		if (userPhotoUrl != null && !"".equals(userPhotoUrl)) {
			BitmapCache imageLoader = new BitmapCache(activity.context);
			activity.loadIconByUrl(userPhotoUrl, imageLoader);
		}
	}
}
