/*
 * Handles a tap on a recommended app's download button and takes the first route that applies: the
 * resume-download dialog when the signature changed, the ydmm DownloadManager when a ydmm id is
 * set, NengApkDownloadService when a download URL is set, and otherwise a market: search for the
 * package. Only the service route checks free space and the shared AppUrls.resumeTaskList, and
 * only it disables the button.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 应用列表下载按钮的单击动作
 */
final class AppDownloadClickListener2 implements OnClickListener {
	private AppsPageAdapter owner;
	private final AppsInfo app;
	
	AppDownloadClickListener2(AppsPageAdapter owner,AppsInfo app) {
		this.owner = owner;
		this.app = app;
	}

	public void onClick(final View view) {
		EventLogger.logEvent(owner.context,
				"download_apps", "精品推荐");
		String errorMsg = null;
		if(AppInfoUtil.isSignatureChanged(owner.context, app)){
				DialogFactory.createResumeDownloadDialog(owner.context, app).show();
		}else if(app.getYdmmAppId() != null && !"".equals(app.getYdmmAppId())){//下载移动mm的应用程序
			// owner.context must be an Activity for this cast to succeed.
			DownloadManager.getInstance().setActivity((Activity)owner.context);
			DownloadManager.getInstance().startDownload(app);
			Logger.debug("移动MM下载");
		}else if(app.getDownloadUrl() != null && !"".equals(app.getDownloadUrl()) ){//通过后台服务下载程序
			long freeSpace = DeviceUtil.getFreeSpace();
			// A value of -1 returns after a toast, before the button changes. Values from 0 to 49
			// post a notification and skip the queue check. Any other value runs the queue check.
			// Every value except -1 goes on to start the service.
			if (freeSpace > -1 && freeSpace < 50) {
				NotificationHelper.show(owner.context, "手机内存空间所剩不多了。",
						"手机内存空间所剩不多了。");
			} else if (freeSpace == -1) {
				Toast.makeText(owner.context, "无剩余可用空间，请删除部分软件后重试。",
						Toast.LENGTH_LONG).show();
				return;
			} else {
				boolean findit = false;
				// The scan ends at the first task for which app.equals(task) holds, after showing
				// a toast.
				Iterator iterator = AppUrls.resumeTaskList.iterator();
				while (iterator.hasNext()) {
					ResumeDownloadTaskVO task = (ResumeDownloadTaskVO) iterator.next();
					if (app.equals(task)) {
						findit = true;
						errorMsg = "该应用程序已在下载列表中";
						Toast.makeText(owner.context, errorMsg,
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
				if (!findit) {
					errorMsg = "下载即将开始";
					Toast.makeText(owner.context, errorMsg,
							Toast.LENGTH_SHORT).show();
					Message stop_msg = owner.handler
							.obtainMessage();
					Bundle data = new Bundle();
					data.putString(
							"text",
							"将下载您选择的应用程序");
					stop_msg.setData(data);
					owner.handler.sendMessageDelayed(stop_msg,
							2000L);
				}
			}
			view.setEnabled(false);
			((TextView) view).setText("正在下载");
			Intent it = new Intent(owner.context,
					NengApkDownloadService.class);
			it.setAction("apk_download_action");
			Bundle bundle = new Bundle();
			// The id is the epoch milliseconds with the first six digits removed: 1234567890123
			// gives "7890123", which parses to 7890123. A 13-digit value leaves seven digits, and
			// seven digits fit in an int.
			String notifyId = String.valueOf(System.currentTimeMillis());
			int resid = Integer.parseInt(notifyId.substring(6,
					notifyId.length()));
			bundle.putInt("notificationId", resid);
			bundle.putParcelable("AppVO",app);
			it.putExtras(bundle);
			owner.context.startService(it);
		}else{//跳转到电子市场搜索
			Uri uri = Uri.parse("market://search?q=pname:"
					+ app.getAppsPackage());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			owner.context.startActivity(intent);
		}
	}
}
