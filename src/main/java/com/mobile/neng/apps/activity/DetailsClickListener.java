/*
 * Logs an "apps_detail" event, then opens AppDetailsActivity for the clicked app, passing its id
 * and name as the "appId" and "appName" extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;

final class DetailsClickListener implements android.view.View.OnClickListener {
	private final AppsInfo app;
	private AppsGridAdapter3 adapter;

	DetailsClickListener(AppsGridAdapter3 adapter, AppsInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View view) {
		EventLogger.logEvent(adapter.context, "apps_detail", "首页");
		Intent intent = new Intent();
		intent.putExtra("appId", app.getId());
		intent.putExtra("appName", app.getAppsName());
		// The intent carries no new-task flag, so adapter.context has to be able to start
		// activities directly.
		intent.setClass(adapter.context, AppDetailsActivity.class);
		adapter.context.startActivity(intent);
	}
}
