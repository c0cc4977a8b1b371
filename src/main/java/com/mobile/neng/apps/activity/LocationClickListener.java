package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Click on the comment count of a backup record in a friend's apps list. Like
 * LocationClickListener3 of the account apps list, it keeps the record's key, id, date and the
 * user's id and only reads where the clicked view sits on the screen.
 */
final class LocationClickListener implements View.OnClickListener {
	private String recordId;
	private String date;
	private String userId;
	private String key;
	private AppsSyncAdapter page;

	LocationClickListener(AppsSyncAdapter page, String key, String recordId, String date, String userId) {
		this.page = page;
		this.key = key;
		this.recordId = recordId;
		this.date = date;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
	}
}
