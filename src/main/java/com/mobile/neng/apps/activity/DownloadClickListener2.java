/*
 * Handles an app tile's download button by choosing one route. If AppInfoUtil.isSignatureChanged
 * is true, it shows a resume dialog. A set MM id goes through DownloadManager. With neither an MM
 * id nor a URL, it opens a market search. Otherwise it runs free-space and duplicate checks, then
 * starts NengApkDownloadService with the button disabled and relabelled.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.util.Iterator;

final class DownloadClickListener2 implements android.view.View.OnClickListener {
	private final AppsInfo app;
	private AppsGridAdapter3 adapter;

	DownloadClickListener2(AppsGridAdapter3 adapter, AppsInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		EventLogger.logEvent(adapter.context, "download_apps", "首页");
		if (AppInfoUtil.isSignatureChanged(adapter.context, app)) {
			DialogFactory.createResumeDownloadDialog(adapter.context, app).show();
		} else {
			// A null or empty MM id together with a download URL falls through to the service
			// download below.
			if ((app.getYdmmAppId() == null)
					|| ("".equals(app.getYdmmAppId()))) {
				if ((app.getDownloadUrl() == null)
						|| ("".equals(app.getDownloadUrl()))) {
					// With neither an MM id nor a URL, the download is handed to a market app that
					// searches by package name.
					Uri uri = Uri.parse((new StringBuilder(
							"market://search?q=pname:")).append(
							app.getAppsPackage()).toString());
					Intent intent = new Intent("android.intent.action.VIEW",
							uri);
					adapter.context.startActivity(intent);

					return;
				}
			} else {
				DownloadManager.getInstance().setActivity(
						(Activity) adapter.context);
				DownloadManager.getInstance().startDownload(app);
				Logger.debug("移动MM下载");
				return;
			}

			// -1 shows the no-space toast and stops. 0 to 49 posts a low-memory notification and
			// still downloads. Every other value goes through the duplicate check.
			long space = DeviceUtil.getFreeSpace();
			if ((space <= -1L) || (space >= 50L)) {
				if (space != -1L) {
					boolean ignore = false;
					// Each queued resume task is compared with app.equals. A match shows the
					// already-queued toast and skips the start hint, and in either case execution
					// continues to the service start below.
					Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList.iterator();
					do {
						if (!iterator.hasNext()) {
							if (ignore == false) {
								Toast.makeText(adapter.context, "下载即将开始", Toast.LENGTH_SHORT).show();
								// The hint goes to adapter.uiHandler 2 s later, with its text in
								// the Bundle under "text".
								Message msg = adapter.uiHandler.obtainMessage();
								Bundle bundle = new Bundle();
								bundle.putString("text", "将下载您选择的应用程序");
								msg.setData(bundle);

								adapter.uiHandler.sendMessageDelayed(msg, 2000L);
							}

							break;
						}

						ResumeDownloadTaskVO task = iterator.next();
						if (!app.equals(task)) {
							continue;
						}

						Toast.makeText(adapter.context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT)
								.show();
						ignore = true;
						break;
					} while (true);
				} else {
					Toast.makeText(adapter.context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG)
							.show();
					return;
				}
			} else {
				NotificationHelper.show(adapter.context, "手机内存空间所剩不多了。",
						"手机内存空间所剩不多了。");
			}

			v.setEnabled(false);
			((TextView) v).setText("正在下载");
			Intent intent = new Intent(adapter.context, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle bundle = new Bundle();

			// notification id taken from the low digits of the current time
			String str = String.valueOf(System.currentTimeMillis());
			// For a current time of 1234567890123 ms, the characters from index 6 give 7890123. A
			// 13-digit time leaves 7 digits, which fit in an int.
			int id = Integer.parseInt(str
					.substring(6, str.length()));
			bundle.putInt("notificationId", id);
			bundle.putParcelable("AppVO", app);
			intent.putExtras(bundle);
			adapter.context.startService(intent);

		}
	}
}
