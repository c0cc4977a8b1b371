/*
 * Opens the details screen for a synced app when its row is tapped, passing the adapter's context,
 * the app's apps id and its MM id to AppDetailsActivity.start.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 用户应用详情点击事件注册
 *
 */
final class AppDetailsClickListener3 implements View.OnClickListener {
	/**用户应用相关信息*/
	private final UserAppsSync app;
	/**用户应用列表适配器*/
	private SyncAppsAdapter adapter;
	
	/**
	 * 构造函数
	 * @param 用户同步应用程序适配器
	 * @param 用户应用信息
	 */
	AppDetailsClickListener3(SyncAppsAdapter adapterp, UserAppsSync appp) {
		this.adapter = adapterp;
		app = appp;
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public final void onClick(View v) {
		Context context = adapter.context;
		String appsId = app.getAppsId();
		app.getAppsName();
		// The MM id goes through unchanged, so it may be null or empty here.
		AppDetailsActivity.start(context, appsId, app.getYdmmAppId());
	}

}
