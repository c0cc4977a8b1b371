/*
 * Reads the stored user photo URL from the activity's preferences and, if it is non-empty, loads
 * the image through a new BitmapCache on this background thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class UserPhotoLoadThread extends Thread {
	private CurrentUserInfoActivity2 activity;
	
	public UserPhotoLoadThread(CurrentUserInfoActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String userPhotoUrl = activity.prefs.getString("userphoto", "");
		if(userPhotoUrl != null && !"".equals(userPhotoUrl)) {
			BitmapCache bitmapCache = new BitmapCache(activity.context);
			activity.loadIconByUrl(userPhotoUrl, bitmapCache);
		}
	}
	
}
