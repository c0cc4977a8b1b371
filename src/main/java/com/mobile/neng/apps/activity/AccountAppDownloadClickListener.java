/*
 * Starts an app download from the account backup popup menu. It closes the popup, and does nothing
 * more when the download URL is null, empty or the text "null". It then checks free space through
 * DeviceUtil. With enough space, it warns if the app already matches an entry in
 * AppUrls.resumeTaskList. Otherwise it shows a starting toast and posts a DownloadToastTask two
 * seconds later. With little space, it posts a notification instead. Unless free space is exactly
 * -1, it then starts NengApkDownloadService with the app and a notification id, and logs a
 * download event.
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
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 应用下载
 *
 */
final class AccountAppDownloadClickListener implements View.OnClickListener {

	private final UserAppsSync sync;
	final AccountBackupActivity activity;

	AccountAppDownloadClickListener(AccountBackupActivity item,
			UserAppsSync sync) {
		this.activity = item;
		this.sync = sync;
	}

	public final void onClick(View view) {		
		// 关闭操作菜单
		activity.popupWindow.dismiss();
		String url = sync.getDownloadUrl();
		if (url != null && !"".equals(url) && !"null".equals(url)) {
			// 检查内存空间，并给出提示。
			long free = DeviceUtil.getFreeSpace();
			// Values of -1 or below, and 50 or more, take this branch; anything from 0 to 49 goes
			// to the low-space notification.
			if (free <= -1 || free >= 50) {
				if (free == -1) {
					Toast.makeText(activity.context, "无剩余可用空间，请删除部分软件后重试。",
							Toast.LENGTH_LONG).show();
					return;
				}

				// 判断是否正在下载
				boolean isExist = false;
				for (ResumeDownloadTaskVO vo : AppUrls.resumeTaskList) {
					if (sync.equals(vo)) {
						Toast.makeText(activity.context, "该应用程序已在下载列表中",
								Toast.LENGTH_SHORT).show();
						isExist = true;
						break;
					}
				}

				if (!isExist) {
					Toast.makeText(activity.context, "下载即将开始", Toast.LENGTH_SHORT).show();
					activity.handler.postDelayed(new DownloadToastTask(this), 2000);
				}
			} else {
				NotificationHelper.show(activity.context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
			}

			// 启动后台下载服务
			Intent intent = new Intent(activity.context,
					NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle bundle = new Bundle();
			String now = String.valueOf(System.currentTimeMillis());
			// The id is the millisecond clock's text from the seventh character on; for example,
			// 1234567890123 gives 7890123.
			int notificationId = Integer.parseInt(now.substring(6, now.length()));
			bundle.putInt("notificationId", notificationId);
			sync.setSuperId(sync.getAppsId());
			bundle.putParcelable("AppVO", sync);
			intent.putExtras(bundle);
			activity.context.startService(intent);
			EventLogger.logEvent(activity.context, "download_apps",
					AccountBackupActivity.class.getSimpleName());
		}
	}
}
