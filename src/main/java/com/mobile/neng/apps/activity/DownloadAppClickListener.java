/*
 * Starts an app download from the current user's synced app list. It closes the popup, checks free
 * space and the shared resume-task list, and then sends the app to NengApkDownloadService with a
 * notification id taken from the clock before logging the event. Feedback comes from toasts and
 * from a DownloadToastRunnable posted later on the activity's handler.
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

import java.util.Iterator;

/**
 * 启动下载
 */
final class DownloadAppClickListener implements View.OnClickListener {
	private final UserAppsSync sync;
	final CurrentUserSyncAppActivity activity;
	
	DownloadAppClickListener(CurrentUserSyncAppActivity activity, UserAppsSync sync) {
		this.activity = activity;
		this.sync = sync;
	}
	
	@Override
	public final void onClick(View v) {
		// The popup is dismissed first, even when the URL is missing and nothing else happens.
		activity.popupWindow.dismiss();
		
		String url = sync.getDownloadUrl();
		// The literal string "null" is treated the same as a missing URL.
		if (url != null && !"".equals(url) && !"null".equals(url)) {
			long availableSize = DeviceUtil.getFreeSpace();
			// Exactly -1 aborts with a toast. Other values at or below -1, and values of 50 and
			// up, go through the queue check. Values from 0 to 49 only post a low-memory
			// notification. In every case except -1, the service is still started afterwards.
			if (availableSize <= -1 || availableSize >= 50) {
				if (availableSize == -1) {
					Toast.makeText(activity.context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();
					return;
				}
				boolean exist = false;
				// A match in the resume list only changes the toast; the download service is still
				// started below.
				for (Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList.iterator(); iterator.hasNext();) {
					ResumeDownloadTaskVO rdtv = iterator.next();
					if (sync.equals(rdtv)) {
						exist = true;
						Toast.makeText(activity.context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
						break;
					}
					
				}
				if (exist == false) {
					Toast.makeText(activity.context, "下载即将开始", Toast.LENGTH_SHORT).show();
					// DownloadToastRunnable runs 2000 ms later on the activity's handler.
					activity.handler.postDelayed(new DownloadToastRunnable(this), 2000);
				}
			} else {
				NotificationHelper.show(activity.context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
			}

			Intent intent = new Intent(activity.context, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle b = new Bundle();
			String currentTime = String.valueOf(System.currentTimeMillis());
			// Example: the timestamp string "1234567890123" keeps "7890123" from index 6, giving
			// id 7890123; seven digits always fit in an int.
			b.putInt("notificationId", Integer.parseInt(currentTime.substring(6, currentTime.length())));
			// superId is set to the app id before the object is parceled, so the service receives
			// it.
			sync.setSuperId(sync.getAppsId());
			b.putParcelable("AppVO", sync);
			intent.putExtras(b);
			activity.context.startService(intent);

			EventLogger.logEvent(activity.context, "download_apps", "CurrentUserSyncAppActivity");
		}
	}
}
