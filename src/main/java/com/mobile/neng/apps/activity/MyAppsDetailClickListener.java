package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserAppsSync;

final class MyAppsDetailClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private AppsGridAdapter2 page;
	
	MyAppsDetailClickListener(AppsGridAdapter2 item, UserAppsSync sync) {
		this.page = item;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		// The popup is dismissed and the event logged before the details screen opens.
		page.popupWindow.dismiss();
		EventLogger.logEvent(page.context, "apps_detail", "我的应用库");
		//查看详情
		AppDetailsActivity.start(page.context, sync.getAppsId(),
				sync.getYdmmAppId());
	}
}
