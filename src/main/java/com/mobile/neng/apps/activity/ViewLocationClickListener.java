package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Click on the comment count of a backup record in the apps grid. Like LocationClickListener3 of
 * the account apps list, it keeps the record's key, id, date and the user's avatar address and
 * only reads where the clicked view sits on the screen.
 */
final class ViewLocationClickListener implements View.OnClickListener {
	private String recordId;
	private String date;
	private String avatarUrl;
	private String key;
	private AppsGridAdapter2 page;

	ViewLocationClickListener(AppsGridAdapter2 page, String key, String recordId, String date, String avatarUrl) {
		this.page = page;
		this.key = key;
		this.recordId = recordId;
		this.date = date;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void onClick(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
	}
}
