/*
 * Opens the details screen for one app from the account backup popup menu, after closing that
 * popup.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AccountAppDetailsClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	AccountAppDetailsClickListener(AccountBackupActivity context,
			UserAppsSync sync) {
		this.activity = context;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent();
		intent.putExtra("appId", sync.getAppsId());
		intent.putExtra("appName", sync.getAppsName());
		// The target class is set against the activity's context field, and the app id and name
		// travel as the appId and appName extras.
		intent.setClass(activity.context, AppDetailsActivity.class);		
		activity.startActivity(intent);
	}
}
