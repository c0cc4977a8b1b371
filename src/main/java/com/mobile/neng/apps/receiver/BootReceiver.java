/*
 * Handles system broadcasts for boot completion, package installs and package removals, working on
 * the shared queues held in AppUrls. When an installed package matches an entry in
 * resumeTaskQueue, a notification that opens the new app is posted and the entry is dropped from
 * the queue. When a removed package matches an entry in resumeTaskPending, the app is either
 * reported as already in resumeTaskList or handed to NengApkDownloadService as a new download, and
 * the pending entry is then removed. Any exception thrown while handling a broadcast is caught and
 * printed.
 */
package com.mobile.neng.apps.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.util.Iterator;

public class BootReceiver extends BroadcastReceiver {
	/**
	 * Fetched again on every broadcast, because each broadcast is delivered to a fresh call of
	 * onReceive.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			//初始化通知管理器
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			//如果本次未能接受到需要广播,则下面的判断代码会被跳过,以避免出现难以预料的错误
			if (intent != null && intent.getAction() != null && context != null) {
				//判断是否为系统启动完成
				if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
					Logger.debug("系统启动完成");
				}

				//判断是否是新的应用安装完成
				if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
					Logger.debug("安装完成");
					//安装完成的包名
					String installPkgName = intent.getDataString().substring(8);
					// for循环遍历，如果安装完成的应用程序在队列中就发出通知
					for (Iterator<ResumeDownloadTaskVO> r = AppUrls.resumeTaskQueue.iterator(); r.hasNext();) {
						ResumeDownloadTaskVO task = r.next();
						if (task.getAppsPackage().equals(installPkgName)) {
							String tickerText = context.getString(R.string.install_complete_tip, task.getAppsName());
							Notification notification = new Notification(R.drawable.state_download_complete, tickerText, System.currentTimeMillis());
							notification.flags |= Notification.FLAG_AUTO_CANCEL;

							Intent createIntent = new Intent();

							// Packages without a launcher activity return null here, so an empty
							// intent is used instead; the notification then opens nothing.
							Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(installPkgName);
							PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
									launchIntent != null ? launchIntent : createIntent, 0);
							notification.setLatestEventInfo(context, task.getAppsName(), context.getString(R.string.install_complete_tip, ""), contentIntent);

							String notifyReqCodeStr = String.valueOf(System.currentTimeMillis());
							// Keeps the digits of the current millisecond time from index 6 onward
							// so the number fits in an int; for example "1234567890123" becomes
							// 7890123, which gives each notification a mostly distinct id.
							int notifyReqCode = Integer.parseInt(notifyReqCodeStr.substring(6, notifyReqCodeStr.length()));
							notificationManager.notify(notifyReqCode, notification);
							//从队列中移除该项
							r.remove();
						}
					}
				}

				//判断是否卸载了某个应用程序
				if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
					//卸载的包名
					String uninstallPkgName = intent.getDataString().substring(8);
					Logger.debug("删除了一个包:" + uninstallPkgName);
					//遍历等待下载队列，如果存在这个要删除的包，那么删除等着下载中的任务，并直接执行其下载任务
					for (Iterator<ResumeDownloadTaskVO> iterator = AppUrls.resumeTaskPending.iterator(); iterator.hasNext();) {
						ResumeDownloadTaskVO task = iterator.next();
						if (task.getAppsPackage().equals(uninstallPkgName)) {
							//判断该等待下载应用是否同时在下载列表中，如果处于下载状态，那么只做提示，不做下载操作
							Boolean isExist = false;
							// Comparison uses ResumeDownloadTaskVO.equals against each entry in
							// the active download list.
							for(ResumeDownloadTaskVO temp : AppUrls.resumeTaskList) {
								if(task.equals(temp)) {
									Toast.makeText(context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
									isExist = true;
									break;
								}
							}

							if(!isExist) {
								//如果不是存在下载任务，那么执行下载操作
								Toast.makeText(context, "下载即将开始", Toast.LENGTH_SHORT).show();
								Intent downloadIntent = new Intent(context, NengApkDownloadService.class);
								downloadIntent.setAction("apk_download_action");
								// No "ops" extra is put in the bundle, so NengApkDownloadService
								// reads 0 and takes its add-to-queue path.
								Bundle mBundle = new Bundle();
								String notifyReqCodeStr = String.valueOf(System.currentTimeMillis());
								int notifyReqCode = Integer.parseInt(notifyReqCodeStr.substring(6, notifyReqCodeStr.length()));
								mBundle.putInt("notificationId", notifyReqCode);
								mBundle.putParcelable("AppVO", task);
								downloadIntent.putExtras(mBundle);
								context.startService(downloadIntent);
							}
							//执行完删除等待队列应用
							iterator.remove();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
