package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Opens the details screen for one synced app from the user-profile popup menu. It closes the
 * activity's popup first, then starts AppDetailsActivity with the app's id and name passed as the
 * "appId" and "appName" extras.
 */
final class AppDetailOpenListener implements View.OnClickListener {
	
	private OtherUserInfoActivity activity;
	private final UserAppsSync apps;
	
	AppDetailOpenListener(OtherUserInfoActivity activity,UserAppsSync apps){
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public final void onClick(View v) {
		this.activity.popupWindow.dismiss();
	    Intent intent = new Intent();
	    intent.putExtra("appId", this.apps.getAppsId());
	    intent.putExtra("appName", this.apps.getAppsName());
	    intent.setClass(this.activity.context, AppDetailsActivity.class);
	    this.activity.startActivity(intent);
	}

}
