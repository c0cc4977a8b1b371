/*
 * Handles the download entry of AccountActivity's update popup. It closes the popup, then stops at
 * the first of three checks that fails: no usable download address, no free space, or the app
 * already queued. Otherwise it starts NengApkDownloadService with the app and a notification id,
 * and logs the event.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

/**
 * "Download" entry of the updates page popup: closes the popup and downloads the new version
 * through NengApkDownloadService, like the other download entries of the app.
 */
final class UpdateMenuOpenListener implements View.OnClickListener {
	private final AccountActivity activity;
	private final AppsInfo app;

	UpdateMenuOpenListener(AccountActivity activity, AppsInfo app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		activity.updatePopup.dismiss();
		String url = app.getDownloadUrl();
		// The literal string "null" is treated like a missing address.
		if (url == null || "".equals(url) || "null".equals(url)) {
			Toast.makeText(activity.context, "暂时无法下载", Toast.LENGTH_SHORT).show();
			return;
		}
		long free = DeviceUtil.getFreeSpace();
		// A result of -1 means no space and ends the click; values below 50 only raise a
		// notification, and the download still goes ahead.
		if (free == -1) {
			Toast.makeText(activity.context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();
			return;
		}
		if (free < 50) {
			NotificationHelper.show(activity.context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
		}
		// An entry of the resume list that AppsInfo.equals matches stops the click, so one app is
		// not queued twice.
		for (ResumeDownloadTaskVO vo : AppUrls.resumeTaskList) {
			if (app.equals(vo)) {
				Toast.makeText(activity.context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Toast.makeText(activity.context, "下载即将开始", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity.context, NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		// The notification id is taken from the low digits of the current time.
		String now = String.valueOf(System.currentTimeMillis());
		// substring(6) keeps the digits after the sixth, so a 13-digit value such as 1234567890123
		// gives 7890123, which fits an int.
		bundle.putInt("notificationId", Integer.parseInt(now.substring(6, now.length())));
		bundle.putParcelable("AppVO", app);
		intent.putExtras(bundle);
		activity.context.startService(intent);
		EventLogger.logEvent(activity.context, "download_apps", "应用更新");
	}
}
