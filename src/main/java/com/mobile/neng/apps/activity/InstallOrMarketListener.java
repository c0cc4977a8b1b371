/*
 * Installs a synced app. If a backed-up APK named after the package exists in the fixed temp
 * folder, it opens that file with the package-archive MIME type. Otherwise it opens a market
 * search for the package and shows market_not_found if launching it throws.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;

final class InstallOrMarketListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private CurrentUserSyncAppActivity activity;

	InstallOrMarketListener(CurrentUserSyncAppActivity activity,
			UserAppsSync app) {
		this.activity = activity;
		sync = app;
	}

	public final void onClick(View view) {
		activity.popupWindow.dismiss();
		// Package com.example.app maps to
		// /sdcard/NengApps/MyNeng_Temp/apkback/com.example.app.apk.
		File file = new File((new StringBuilder()).append(
				"/sdcard/NengApps/MyNeng_Temp/apkback").append(
				File.separator).append(sync.getAppsPackage()).append(".apk")
				.toString());
		if (file.exists()) {
			Intent intent = new Intent();
			intent.addFlags(0x10000000);
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.context.startActivity(intent);
		} else {
			try {
				Uri uri = Uri.parse((new StringBuilder(
						"market://search?q=pname:")).append(
						sync.getAppsPackage()).toString());
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.context.startActivity(intent);
			} catch (Exception exception) {
				Toast.makeText(activity.context, R.string.market_not_found, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
