/*
 * Click listener bound to one app entry that forwards the click and the clicked view to the
 * holder's downloadApp.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppItemIconClickListener implements View.OnClickListener {
	private AppListHolder holder;
	
	/**
	 * 当前应用对象
	 */
	private final AppsInfo appInfo;
	
	/**
	 * Each instance serves only the app captured here.
	 */
	AppItemIconClickListener(AppListHolder holder, AppsInfo appInfo) {
		this.holder = holder;
		this.appInfo = appInfo;
	}
	
	@Override
	public final void onClick(View view) {
		holder.downloadApp(appInfo, view);
	}
}
