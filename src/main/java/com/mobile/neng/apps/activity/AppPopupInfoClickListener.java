package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.AppsInfo;

import java.io.File;

/**
 * "Install" entry of the popup on a downloaded APK: closes the popup and hands the APK to the
 * package installer.
 */
final class AppPopupInfoClickListener implements View.OnClickListener {
	private final AppDataHost host;
	private final AppsInfo info;

	AppPopupInfoClickListener(AppDataHost host, AppsInfo info) {
		this.host = host;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		host.popupWindow.dismiss();
		// A downloaded entry keeps the APK's path as its icon path.
		String path = info.getAppIconPath();
		if (path == null || !new File(path).exists()) {
			Toast.makeText(host.context, "安装文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		host.context.startActivity(intent);
	}
}
