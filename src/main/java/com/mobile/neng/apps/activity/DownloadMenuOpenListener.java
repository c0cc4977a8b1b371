package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.AppsInfo;

import java.io.File;

/**
 * "Install" entry of the downloads page popup: closes the popup and hands the downloaded APK to
 * the package installer.
 */
final class DownloadMenuOpenListener implements View.OnClickListener {
	private final AccountActivity activity;
	private final AppsInfo app;

	DownloadMenuOpenListener(AccountActivity activity, AppsInfo app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		activity.downloadPopup.dismiss();
		// The downloaded entries keep the APK's path as their icon path.
		String path = app.getAppIconPath();
		if (path == null || !new File(path).exists()) {
			Toast.makeText(activity.context, "安装文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.context.startActivity(intent);
	}
}
