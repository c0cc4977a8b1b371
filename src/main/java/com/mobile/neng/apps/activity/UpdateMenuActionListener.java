package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.AppsInfo;

/**
 * "Update info" entry of the updates page popup: closes the popup and loads the app's update
 * information, which AppInfoLoadThread then shows in the update dialog.
 */
final class UpdateMenuActionListener implements View.OnClickListener {
	private final AccountActivity activity;
	private final AppsInfo app;

	UpdateMenuActionListener(AccountActivity activity, AppsInfo app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		activity.updatePopup.dismiss();
		// The previous app's information must not show if this load fails.
		activity.selectedApp = null;
		new AppInfoLoadThread(activity, app.getAppsPackage()).start();
	}
}
