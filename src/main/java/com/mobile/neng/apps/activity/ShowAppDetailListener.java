/*
 * Logs an "apps_detail" event labeled "首页" and then opens AppDetailsActivity. The id and ydmm id
 * come from the AppsInfo bound when this listener was created.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 点击app名称、图标跳转到详情页面
 * @Class ShowAppDetailListener
 */
final class ShowAppDetailListener implements OnClickListener {
	private AppsGridAdapter4 owner;
	private final AppsInfo app;
	
	ShowAppDetailListener(AppsGridAdapter4 owner,AppsInfo app) {
		this.owner = owner;
		this.app = app;
	}

	public void onClick(View view) {
		EventLogger.logEvent(owner.context,
				"apps_detail", "首页");
		String id = app.getId();
		app.getAppsName();
		AppDetailsActivity.start(owner.context,
				id, app.getYdmmAppId());
		
	}
}
