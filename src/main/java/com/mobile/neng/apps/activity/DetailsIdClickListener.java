/*
 * Opens the details screen when a synced app is tapped, passing the record's getId value and its
 * MM id to AppDetailsActivity.start with the adapter's context.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 用户同步应用程序详情ID注册事件
 *
 */
final class DetailsIdClickListener implements View.OnClickListener {
	/**用户应用程序信息*/
	private final UserAppsSync app;
	/**用户应用程序同步适配器*/
	private SyncAppsAdapter adapter;

	/**
	 * 构造函数
	 * @param 用户应用同步适配器
	 * @param 用户应用信息
	 */
	DetailsIdClickListener(SyncAppsAdapter adapterp, UserAppsSync appp) {
		this.adapter = adapterp;
		app = appp;
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public final void onClick(View v) {
		Context context = adapter.context;
		String id = app.getId();
		app.getAppsName();
		AppDetailsActivity.start(context, id, app.getYdmmAppId());
	}

}
