package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Closes the profile popup and starts a RemoteRequestThread for the selected app. The thread is
 * given request code 2, the app id and an empty string.
 */
final class AppSyncDismissListener implements View.OnClickListener {
	
	private OtherUserInfoActivity activity;
	private final UserAppsSync apps;
	
	AppSyncDismissListener(OtherUserInfoActivity activity,UserAppsSync apps){
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public final void onClick(View v) {
		this.activity.popupWindow.dismiss();
		RemoteRequestThread thread = new RemoteRequestThread(this.activity, 2, this.apps.getAppsId(), "");
	    thread.start();
	}

}
