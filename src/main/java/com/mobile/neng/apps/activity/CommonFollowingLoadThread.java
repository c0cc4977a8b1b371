package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class CommonFollowingLoadThread extends Thread {
	
	private CommonUserFollowingActivity activity;
	
	public CommonFollowingLoadThread(CommonUserFollowingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Without an icon url nothing loads. Otherwise the user's photo loads on this background thread.
		if (activity.iconUrl == null || "".equals(activity.iconUrl)) {
			return;
		}
		BitmapCache photoCache = new BitmapCache(activity.context);
		activity.loadPhoto(activity.iconUrl, photoCache);
	}
}
