/*
 * Loads the logged-in user's avatar in the background from the path stored under userphoto in the
 * activity's preferences; a null or empty path skips updateAvatar.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 获取当前登录用户图标
 *
 */
public final class UserPhotoLoadThread4 extends Thread {
	private QueryFriendListActivity activity;
	
	public UserPhotoLoadThread4(final QueryFriendListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		final String path = activity.prefs.getString("userphoto", "");
		
		if(path != null && !"".equals(path)) {
			final BitmapCache cache = new BitmapCache(activity.context);
			activity.updateAvatar(path, cache);
		}
	}
}
