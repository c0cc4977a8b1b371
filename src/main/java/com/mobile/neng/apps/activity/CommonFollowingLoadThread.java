package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class CommonFollowingLoadThread extends Thread {
	
	private CommonUserFollowingActivity activity;
	
	public CommonFollowingLoadThread(CommonUserFollowingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Without a user key nothing loads. Otherwise photos load on this background thread.
		if (activity.userKey == null || "".equals(activity.userKey)) {
			return;
		}
		BitmapCache photoCache = new BitmapCache(activity.context);
		activity.loadUserPhoto(activity.userList, photoCache);
	}
}
