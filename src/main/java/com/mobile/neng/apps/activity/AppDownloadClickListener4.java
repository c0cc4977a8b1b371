/*
 * Handles the download button of a synced-app row by choosing one of three routes. Apps with a
 * non-empty MM id go to the MM DownloadManager. Apps with a non-empty download URL are fetched by
 * NengApkDownloadService after a free-space check. All others open a market search by package
 * name. On the URL route the button is disabled and relabelled before the service starts, and a
 * delayed message on the adapter's handler announces the download.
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
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserAppsSync;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.util.Iterator;

/**
 * 下载按钮点击事件
 *
 */
final class AppDownloadClickListener4 implements View.OnClickListener {
	/**应用程序信息*/
	private final UserAppsSync app;
	/**用户应用列表适配器*/
	private SyncAppsAdapter adapter;
	
	/**
	 * 构造函数
	 * @param 用户应用列表适配器
	 * @param 应用程序信息
	 */
	AppDownloadClickListener4(SyncAppsAdapter adapterp, UserAppsSync appp) {
		this.adapter = adapterp;
		app = appp;
	}

	/**
	 * 事件处理
	 */
	@Override
	public final void onClick(View v) {
        EventLogger.logEvent(adapter.context, "download_apps", "精品推荐");
        if(app.getYdmmAppId() != null && !"".equals(app.getYdmmAppId())){
        	//移动MM下载
        	DownloadManager.getInstance().setActivity((Activity)adapter.context);
        	DownloadManager.getInstance().startDownload(app);
        	Logger.debug("移动MM下载");
        	return;
        } else if(app.getDownloadUrl() != null && !"".equals(app.getDownloadUrl())){
        	//apk地址下载
        
			long freeSpace = DeviceUtil.getFreeSpace();
			//剩余可用空间不足，给出提示
			if(freeSpace > -1 && freeSpace < 50) {
				NotificationHelper.show(adapter.context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
			} else if(freeSpace == -1){
				Toast.makeText(adapter.context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();
				return;
			} else {
				//从资源继续下载列表中检查该应用是否已在下载列表
				boolean downloading = false;
				// A match in the shared AppUrls.resumeTaskList only sets the flag and shows a
				// toast; the service below is started in every case that reaches it.
				for (final Iterator<ResumeDownloadTaskVO> iter = AppUrls.resumeTaskList.iterator(); iter.hasNext();) {
					final ResumeDownloadTaskVO task = iter.next();
					if(app.equals(task)) {
						downloading = true;
						Toast.makeText(adapter.context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				if(!downloading) {
					Toast.makeText(adapter.context, "下载即将开始", Toast.LENGTH_SHORT).show();
					final Message msg = adapter.handler.obtainMessage();
					Bundle data = new Bundle();
					data.putString("text", "将下载您选择的应用程序");
					msg.setData(data);
					// The message reaches the adapter's handler two seconds later.
					adapter.handler.sendMessageDelayed(msg, 2000);
				}
			}
			
			//下载按钮状态修改
			v.setEnabled(false);
			final TextView text = (TextView)v;
			text.setText("正在下载");
			final Intent service = new Intent(adapter.context, NengApkDownloadService.class);
			service.setAction("apk_download_action");
			final Bundle data = new Bundle();
			// Only the digits after the first six are kept, so the id fits in an int. Example: a
			// 13-digit value 1234567890123 gives 7890123.
			final String id = String.valueOf(System.currentTimeMillis());
			data.putInt("notificationId", Integer.parseInt(id.substring(6, id.length())));
			data.putParcelable("AppVO", app);
			service.putExtras(data);
			adapter.context.startService(service);
        } else {
        	//包名跳转GooglePlay市场
        	Uri uri = Uri.parse("market://search?q=pname:" + app.getAppsPackage()); 
        	Intent it = new Intent(Intent.ACTION_VIEW, uri); 
        	adapter.context.startActivity(it); 
        }
	}

}
