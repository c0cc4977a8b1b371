/*
 * Opens the details screen for one app on the apps page. On tap, it passes the adapter's context,
 * the app id and the app's ydmm id to AppDetailsActivity.start.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

final class OpenAppDetailsListener implements android.view.View.OnClickListener {

	private final AppsInfo info;

	private AppsPageAdapter host;

	OpenAppDetailsListener(AppsPageAdapter host, AppsInfo app) {
		this.host = host;
		info = app;
	}

	public final void onClick(View v) {
		Context cxt = host.context;
		String appId = info.getId();
		String appName = info.getAppsName();
		AppDetailsActivity.start(cxt, appId, info.getYdmmAppId());

	}
}
