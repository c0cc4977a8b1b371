/*
 * Handles the sync item of the grid adapter's popup menu: it closes the popup and runs
 * AppsSyncThread with the app, name and index on a new thread, so the click returns at once.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsSyncClickListener implements View.OnClickListener {

	private final String name;
	private final int index;
	private final UserAppsSync sync;
	private AppsGridAdapter2 page;
	
	AppsSyncClickListener(AppsGridAdapter2 item, UserAppsSync sync, String name, int index) {
		this.page = item;
		this.sync = sync;
		this.name = name;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// 关闭操作菜单
		page.popupWindow.dismiss();
		new AppsSyncThread(page, sync, name, index).start();
	}
}
