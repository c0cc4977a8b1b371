/*
 * Starts the download of one synced app chosen from the profile popup menu. It closes the popup
 * and drops the click when the download URL is null, empty or the text "null". It then checks free
 * space: free space of -1 stops the download with a toast, and a small non-negative value only
 * raises a warning notification. In the normal case it scans the shared resume-task list to choose
 * between an "already queued" toast and a "starting" toast. The download service is then started
 * with the app parcelled into the intent, and the click is logged.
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

final class AppDownloadClickListener5 implements View.OnClickListener {
	
	final OtherUserInfoActivity activity;
	private final UserAppsSync apps;
	
	AppDownloadClickListener5(OtherUserInfoActivity activity,UserAppsSync apps){
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public final void onClick(View v) {
	    this.activity.popupWindow.dismiss();
	    String url = this.apps.getDownloadUrl();
	    if ((url == null) || ("".equals(url)) || ("null".equals(url)))
	      return;
	    // A value from 0 to 49 falls into the warning branch, which still goes on to start the
	    // service below. Only -1 aborts.
	    long freeSpace = DeviceUtil.getFreeSpace();
	    if ((freeSpace > -1L) && (freeSpace < 50L)) {
	      NotificationHelper.show(this.activity.context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
	    } else {
	      if (freeSpace == -1L) {
	        Toast.makeText(this.activity.context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();
	        return;
	      }
	      boolean queued = false;
	      // The queued flag only decides which toast appears. The service intent below is sent in
	      // both cases. The match relies on UserAppsSync.equals accepting a ResumeDownloadTaskVO.
	      Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskList.iterator();
	      while (iterator.hasNext()) {
	        if (!this.apps.equals(iterator.next()))
	          continue;
	        Toast.makeText(this.activity.context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
	        queued = true;
	        break;
	      }
	      if (!queued) {
	        Toast.makeText(this.activity.context, "下载即将开始", Toast.LENGTH_SHORT).show();
	        this.activity.handler.postDelayed(new DownloadSelectToastRunnable(this), 2000L);
	      }
	    }
	    Intent serviceIntent = new Intent(this.activity.context, NengApkDownloadService.class);
	    serviceIntent.setAction("apk_download_action");
	    Bundle bd = new Bundle();
	    String time = String.valueOf(System.currentTimeMillis());
	    // The id comes from the trailing digits of the current millisecond time. For a 13-digit
	    // string such as "1234567890123", substring(6) gives "7890123", so the id is 7890123,
	    // small enough for parseInt to fit in an int.
	    bd.putInt("notificationId", Integer.parseInt(time.substring(6, time.length())));
	    // The super id is copied from the app id before the object is parcelled, so the service
	    // receives both fields set.
	    this.apps.setSuperId(this.apps.getAppsId());
	    bd.putParcelable("AppVO", this.apps);
	    serviceIntent.putExtras(bd);
	    this.activity.context.startService(serviceIntent);
	    EventLogger.logEvent(this.activity.context, "download_apps", "OhterUserInfoActivity");
	}

}
