/*
 * Launches the installed app for a sync record from the popup menu, closing the popup first.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserAppsSync;

final class OpenAppClickListener2 implements View.OnClickListener {

	private CurrentUserSyncAppActivity activity;
	private final UserAppsSync sync;

	OpenAppClickListener2(final CurrentUserSyncAppActivity activity,
			final UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}

	@Override
	public final void onClick(final View v) {
		activity.popupWindow.dismiss();
		if (sync != null && sync.getAppsPackage() != null
				&& !"".equals(sync.getAppsPackage().trim())) {
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher activity, which leads to the not-installed toast; errors from starting the
			// intent are ignored.
			Intent intent = activity.context.getPackageManager()
					.getLaunchIntentForPackage(sync.getAppsPackage());
			if (intent != null) {
				try {
					activity.context.startActivity(intent);
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(activity.context, "本地未安装此应用程序", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, "暂时无法打开", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
