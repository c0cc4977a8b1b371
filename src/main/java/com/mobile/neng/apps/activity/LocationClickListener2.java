package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Click on a friend's app logo strip, the SocialFriendAppsAdapter twin of LocationClickListener.
 */
final class LocationClickListener2 implements View.OnClickListener {
	private String recordId;
	private String date;
	private String userId;
	private String key;
	private SocialFriendAppsAdapter page;

	LocationClickListener2(SocialFriendAppsAdapter page, String key, String recordId, String date, String userId) {
		this.page = page;
		this.key = key;
		this.recordId = recordId;
		this.date = date;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// Like its twins, a click only reads the view's on-screen position.
		int[] location = new int[2];
		v.getLocationOnScreen(location);
	}
}
