/*
 * Handles a click on a sync record by reading where the clicked view sits on the whole screen.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 获取被点击的同步记录视图屏幕坐标的监听器
 */
final class SyncAppClickListener2 implements View.OnClickListener {

	private String recordId;
	private String date;
	private String userId;
	private String label;
	private CurrentUserSyncAppActivity activity;

	SyncAppClickListener2(CurrentUserSyncAppActivity activity, String label, String recordId, String date, String userId) {
		this.activity = activity;
		this.label = label;
		this.recordId = recordId;
		this.date = date;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// 获取在整个屏幕内的绝对坐标
		int[] location = new int[2];
		// Fills location with the view's x at index 0 and y at index 1, both in screen
		// coordinates.
		v.getLocationOnScreen(location);
	}

}
