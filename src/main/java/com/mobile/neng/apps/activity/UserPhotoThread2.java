/*
 * Reads the "userphoto" preference and, when it is non-empty, calls the activity's loadBitmap with
 * it and a new BitmapCache. That call runs on this background thread, not on the UI thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class UserPhotoThread2 extends Thread {

	private MoreActivity activity;

	public UserPhotoThread2(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String userPhoto = activity.prefs.getString(
				"userphoto", "");
		if (userPhoto != null && !"".equals(userPhoto)) {
			BitmapCache bitmapCache = new BitmapCache(activity);
			activity.loadBitmap(userPhoto,
					bitmapCache);
		}
	}
}
