/*
 * Opens AppDetailsActivity for one synced app from its popup menu, passing the app's id and name
 * as the "appId" and "appName" extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

//查看应用详情
final class AppDetailsClickListener2 implements
		android.view.View.OnClickListener {

	private final UserAppsSync sync;
	private CurrentUserSyncAppActivity activity;

	AppDetailsClickListener2(CurrentUserSyncAppActivity activity,
			UserAppsSync app) {
		this.activity = activity;
		sync = app;
	}

	public final void onClick(View view) {
		// The popup is closed before the details screen is launched.
		activity.popupWindow.dismiss();
		Intent intent = new Intent();
		intent.putExtra("appId", sync.getAppsId());
		intent.putExtra("appName", sync.getAppsName());
		// The activity's context field supplies the package for setClass, while the Intent is
		// still launched from the activity itself.
		intent.setClass(activity.context, AppDetailsActivity.class);
		activity.startActivity(intent);
	}

}
