package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 获取分享列表所属用户的头像
 */
final class CommonShareQueryThread extends Thread {
	private CommonUserAppShareActivity activity;

	CommonShareQueryThread(CommonUserAppShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The icon URL comes with the intent. Without one no loader is created and nothing loads.
		String iconUrl = activity.iconUrl;
		if (iconUrl != null && !"".equals(iconUrl)) {
			BitmapCache imageLoader = new BitmapCache(activity.context);
			activity.loadIcon(iconUrl, imageLoader);
		}
	}
}
