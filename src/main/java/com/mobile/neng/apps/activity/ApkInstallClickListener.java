/*
 * Handles an install tap from the grid adapter's popup menu. After closing the popup, it looks in
 * a fixed backup folder on external storage for an APK named after the app's package. If that file
 * exists, it opens the installer for it; otherwise it opens a market search for the package.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;

final class ApkInstallClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	private AppsGridAdapter2 page;
	
	ApkInstallClickListener(AppsGridAdapter2 item, UserAppsSync sync) {
		this.page = item;
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		page.popupWindow.dismiss();
		File tempFile = new File("/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator + sync.getAppsPackage() + ".apk");
		if(tempFile.exists()){		
			Intent intent = new Intent();  
			// The installer is started from the adapter's context rather than from an activity
			// method, so it is given a new task flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			intent.setAction(android.content.Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(tempFile);
		    intent.setDataAndType(uri, "application/vnd.android.package-archive");
		    page.context.startActivity(intent);
		} else {
			try {
				Uri uri = Uri.parse("market://search?q=pname:" + sync.getAppsPackage());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				page.context.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(page.context, R.string.not_found_market, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
