/*
 * Background thread that reads the saved "userphoto" URL from preferences and asks the activity to
 * load that icon through a new BitmapCache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class LeaveMessagePhotoLoader extends Thread {
	private LeaveMessageToNengActivity activity;

	public LeaveMessagePhotoLoader(LeaveMessageToNengActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String iconUrl = this.activity.prefs.getString("userphoto", "");
		// With no stored URL, nothing is loaded.
		if (iconUrl == null || "".equals(iconUrl)) {
			return;
		}

		BitmapCache bResponse = new BitmapCache(this.activity.context);
		this.activity.loadUserIcon(iconUrl, bResponse);
	}
}
