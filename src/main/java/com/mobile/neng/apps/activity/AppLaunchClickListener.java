/*
 * Launches an installed app from the account backup popup menu, using the package manager's launch
 * intent for the app's package.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class AppLaunchClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private AccountBackupActivity activity;

	AppLaunchClickListener(AccountBackupActivity context,
			UserAppsSync sync) {
		this.activity = context;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		//打开应用
		if (sync == null || sync.getAppsPackage() == null
				|| "".equals(sync.getAppsPackage().trim())) {
			Toast.makeText(activity.context, "暂时无法打开",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent aimAppIntent = activity.context.getPackageManager()
				.getLaunchIntentForPackage(sync.getAppsPackage());
		// A null launch intent means the package has no launchable activity on this device; any
		// exception from starting it is swallowed.
		if (aimAppIntent != null) {
			try {
				activity.context.startActivity(aimAppIntent);
			} catch (Exception e) {}
		} else {
			Toast.makeText(activity.context, "本地未安装此应用程序",
					Toast.LENGTH_SHORT).show();
		}
	}
}
