/*
 * Click handler that closes the activity's popup window and starts a RemoteRequestThread with the
 * code 1, the app id of the given UserAppsSync and an empty string.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class DismissAndAddListener implements View.OnClickListener {
	
	private OtherUserInfoActivity activity;
	private final UserAppsSync sync;
	
	DismissAndAddListener(OtherUserInfoActivity activity, UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}
	
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		new RemoteRequestThread(activity, 1, sync.getAppsId(), "").start();
	}
}
