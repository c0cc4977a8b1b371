/*
 * Android service that runs app downloads on request intents and keeps their notifications and
 * records in step. onStart handles five actions: start, resume, pause, delete one and delete all.
 * Each one updates the static DownloadConfig.downloadItems map, the activeTasks map of running
 * DownloadTask threads, the database through downloadDao and the notification for that app. A new
 * start is allowed only while fewer than maxConcurrent tasks are active; otherwise the item is
 * marked waiting with status 4. startQueued promotes waiting items when a pause, delete, finish or
 * error frees a slot.
 */
package com.mobile.neng.apps.ydmm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.ydmm.ShowDownloadActivity;
import com.mobile.neng.apps.ydmm.a.DownloadConfig;
import com.mobile.neng.apps.ydmm.a.DownloadItem;
import com.mobile.neng.apps.ydmm.c.DownloadDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * app下载服务类
 */
public class MMDownService extends Service {
	private NotificationManager notificationManager;// 通知管理器
	private Map<String, Notification> notifications;// 通知列表
	private Map<String, Integer> notificationIds;// 通知ID列表
	private boolean exists = false;// 判断是否存在
	/**
	 * Package-private so that DownloadTask can remove itself when it finishes or fails; the keys
	 * are appIds.
	 */
	Map<String, DownloadTask> activeTasks;// 下载任务,"全局应用ID"，("下载任务")
	DownloadDao downloadDao;// 数据库访问工具
	private int maxConcurrent = 3;// 并行下载的个数
	/**
	 * Each call to showNotification takes the next value, so every item shown gets its own
	 * notification id.
	 */
	private int nextNotificationId = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}

	/**
	 * 启动等待中的下载，直到达到并行下载的个数
	 */
	final void startQueued() {
		Log.e("下载列表", String.valueOf(activeTasks.size()));
		// Keys are copied to an array first so the map can change during the loop. HashMap order
		// is unspecified, so waiting items do not necessarily start in the order they were queued.
		Object[] objects = DownloadConfig.downloadItems.keySet().toArray();
		for (int i = 0; i < objects.length; i++) {
			if (DownloadConfig.downloadItems.get(objects[i].toString())
					.getStatus() == 4) {
				// Breaking at the first waiting item once the limit is reached is enough, because
				// no later item could start either.
				if (activeTasks.size() >= this.maxConcurrent) {
					break;
				}
				// Status 0 is set before the thread starts, so for an item with no progress yet,
				// run passes its status check and downloads from the start.
				DownloadConfig.downloadItems.get(objects[i].toString())
						.setStatus(0);
				// 创建一个新的任务启动下载
				DownloadTask task = new DownloadTask(this,
						DownloadConfig.downloadItems.get(objects[i].toString()));
				activeTasks.put(
						DownloadConfig.downloadItems.get(objects[i].toString())
								.getAppId(), task);
				new Thread(task).start();
				updateNotification(DownloadConfig.downloadItems.get(objects[i]
						.toString()));
			}
		}
	}

	
	
	/**
	 * 清除所有任务,通知,缓存下载信息和数据库记录
	 * 
	 * @param intent
	 */
	private void clearAll(Intent intent) {
		DownloadItem remarkItem = (DownloadItem) intent
				.getSerializableExtra("downbean");// 广播需要
		// Every active task is stopped before the maps are cleared; stop only sets a flag, and
		// each thread leaves its loop on its next pass.
		Object[] objects = activeTasks.keySet().toArray();
		for (int i = 0; i < activeTasks.size(); i++) {
			activeTasks.get(objects[i].toString()).stop();
		}
		activeTasks.clear();// 清空任务
		notificationManager.cancelAll();// 清空通知
		notifications.clear();// 清空通知
		notificationIds.clear();// 清空通知ID
		DownloadConfig.downloadItems.clear();// 清空下载记录列表
		downloadDao.delete(null);// 清空数据库
		broadcastStatus(remarkItem, 2);
	}

	/**
	 * 显示下载进度和状态的通知
	 * 
	 * @param item
	 */
	private void showNotification(DownloadItem item) {
		int icon = R.drawable.appicon;
		CharSequence tickerText = item.getAppName(); // 状态栏显示的通知文本提示
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		RemoteViews contentView = new RemoteViews(this.getPackageName(),
				R.layout.download_notification);
		// The first display uses an indeterminate bar; updateNotification later switches it to a
		// determinate bar with the real lengths.
		contentView.setProgressBar(R.id.download_progress_color,
				item.getTotalLength(), item.getDownloadedLength(), true);
		contentView.setCharSequence(R.id.download_notification_name,
				"setText", item.getAppName());
		// Both sizes are shown in whole kilobytes using integer division; for example, 5242880 of
		// 10485760 bytes shows as 5120K/10240K.
		contentView.setCharSequence(R.id.download_precent_text,
				"setText", (item.getDownloadedLength()/1024)+"K/"+(item.getTotalLength()/1024)+"K");
		contentView.setCharSequence(R.id.download_notification_preview,
				"setText", item.getStatusDescription());
		notification.contentView = contentView;
		Intent appIntent = new Intent(this, ShowDownloadActivity.class);
		appIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				appIntent, 0);
		notification.contentIntent = contentIntent; // 用户从状态栏单击通知之后会看到的信息
		notification.flags = Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONGOING_EVENT;
		notifications.put(item.getAppId(), notification);// 加入到通知中
		// Both maps are keyed by appId, so updateNotification and the delete action can find the
		// same notification and its id again.
		notificationIds.put(item.getAppId(), nextNotificationId);// 加入到通知ID中
		notificationManager.notify(nextNotificationId, notification);// 显示通知
		nextNotificationId++;
	}

	/**
	 * 广播下载资料
	 * 
	 * @param item
	 * @param type
	 */
	final void broadcastStatus(DownloadItem item, int type) {
		Intent intent = new Intent("mm_apk_down_broadcast");
		intent.putExtra("downitem", item);
		intent.putExtra("type", type);// 0：为进度条里的下载,1:为删除按钮,2：为一键清空
		sendBroadcast(intent);
	}

	/**
	 * 更新一个通知
	 * 
	 * @param item
	 */
	final void updateNotification(DownloadItem item) {
		// The first call for an appId creates the notification; later calls edit the stored one
		// and post it again under the same id.
		Notification notification = notifications.get(item.getAppId());
		if (notification == null) {
			showNotification(item);
		} else {
			// Finished items get FLAG_AUTO_CANCEL, which removes the notification when the user
			// taps it. Paused items get the paused icon but stay non-clearable.
			if (item.getStatus() == 2) {
				notification.icon = R.drawable.btn_add_to_list_d;
				notification.flags = Notification.FLAG_AUTO_CANCEL
						| Notification.FLAG_ONGOING_EVENT;
			} else if (item.getStatus() == 3) {
				notification.icon = R.drawable.btn_add_to_list;
				notification.flags = Notification.FLAG_NO_CLEAR
						| Notification.FLAG_ONGOING_EVENT;
			}else {
				notification.icon = R.drawable.appicon;
				notification.flags = Notification.FLAG_NO_CLEAR
						| Notification.FLAG_ONGOING_EVENT;
			}
			RemoteViews contentView = notification.contentView;
			contentView.setProgressBar(R.id.download_progress_color,
					item.getTotalLength(), item.getDownloadedLength(), false);
			contentView.setCharSequence(R.id.download_notification_name,
					"setText", item.getAppName());
			contentView.setCharSequence(R.id.download_precent_text,
					"setText", (item.getDownloadedLength()/1024)+"K/"+(item.getTotalLength()/1024)+"K");
			contentView.setCharSequence(
					R.id.download_notification_preview, "setText",
					item.getStatusDescription());
			notificationManager.notify(notificationIds.get(item.getAppId()),
					notification);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 下载通知列表
		if (this.notifications == null) {
			this.notifications = Collections.synchronizedMap(new HashMap<String, Notification>());
		}
		// 下载通知ID列表
		if (this.notificationIds == null) {
			this.notificationIds = Collections.synchronizedMap(new HashMap<String, Integer>());
		}
		// 下载任务列表
		if (this.activeTasks == null) {
			this.activeTasks = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
		}
		// 数据库访问工具
		if (this.downloadDao == null) {
			// Constructing the DAO also creates the mm_down table if it is absent.
			this.downloadDao = new DownloadDao(this);
		}
		// 通知管理器
		if (this.notificationManager == null) {
			this.notificationManager = (NotificationManager) this
					.getSystemService(NOTIFICATION_SERVICE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent, which the system can pass when it restarts the service, is ignored.
		if (intent != null) {
			String intentAction = intent.getAction();
			if (intentAction.equals("apk_down_start_action")) {// 开始下载
				String downloadUrl = intent.getExtras().getString("durl");// 下载地址
				String appId = intent.getExtras().getString("aid");// 全局应用ID
				String appName = intent.getExtras().getString("name");// 名字
				String appPackage = intent.getExtras().getString("pname");// 包名
				this.exists = false;
				if (DownloadConfig.downloadItems.containsKey(appId)) {// 判断下载记录是否存在
					this.exists = true;
				}
				if (this.exists && DownloadConfig.downloadItems.get(appId).getStatus()== 2) {// 判断是否下载完成
					Toast.makeText(this, "已经下载完成", Toast.LENGTH_SHORT).show();
				} else {
					DownloadItem item;
					// An existing item is reused unchanged, so the URL, name and package extras
					// only take effect for an appId seen for the first time.
					if (DownloadConfig.downloadItems.containsKey(appId)) {// 判断有无下载记录
						item = DownloadConfig.downloadItems.get(appId);// 取出来结构
					} else {// 不存在
						item = new DownloadItem();// 新建结构
						item.setAppId(appId);// 全局应用ID
						item.setAppName(appName);// 名字
						item.setDownloadUrl(downloadUrl);// 下载URL
						item.setPackageName(appPackage);// 包名
						DownloadConfig.downloadItems.put(appId, item);// 加入到最新记录列表中
					}
					// At the limit the item waits with status 4 and no task until startQueued
					// starts it. Below the limit, an appId that already has a task is left alone,
					// so a repeated start request does not open a second thread.
					if (this.activeTasks.size() >= this.maxConcurrent) {// 下载器达到最大，加入到下载等待中
						item.setStatus(4);// 下载等待
					} else if (!this.activeTasks.containsKey(appId)) {// 没有超出最大的数量，并且允许下载
						item.setStatus(0);// 下载中
						DownloadTask task = new DownloadTask(this, item);// 下载器
						this.activeTasks.put(appId, task);// 增加一个下载任务
						new Thread(task).start();// 启动下载器

						// 显示并更新一个通知信息
						updateNotification(item);
					}
				}
			} else if (intentAction.equals("apk_down_resume_action")) {// 下载继续
				DownloadItem downloadItem = (DownloadItem) intent
						.getSerializableExtra("downbean");
				// Resuming marks the shared item with status 1 but does not check maxConcurrent,
				// so it starts a thread even when the limit is reached.
				if (DownloadConfig.downloadItems.containsKey(downloadItem.getAppId()))
					DownloadConfig.downloadItems.get(downloadItem.getAppId()).setStatus(1);// 下载更新
				if (activeTasks.containsKey(downloadItem.getAppId())) {
					activeTasks.remove(downloadItem.getAppId());// 删除已有的下载任务
				}
				// The new task is built from the item carried in the intent extra and replaces any
				// entry for that appId.
				DownloadTask task = new DownloadTask(this, downloadItem);// 重新创建开始下载
				new Thread(task).start();
				activeTasks.put(downloadItem.getAppId(), task);
			} else if (intentAction.equals("apk_down_pause_action")) {// 下载暂停
				DownloadItem downloadItem = (DownloadItem) intent
						.getSerializableExtra("downbean");
				if (DownloadConfig.downloadItems.containsKey(downloadItem.getAppId()))
					DownloadConfig.downloadItems.get(downloadItem.getAppId()).setStatus(3);// 下载暂停
				// The item from the intent is also set to 3 before it is saved, so the database
				// row records the pause along with that item's byte counts.
				downloadItem.setStatus(3);
				downloadDao.save(downloadItem);// 更新数据库
				DownloadTask task = this.activeTasks.get((downloadItem
						.getAppId()));
				if (task != null) {
					// stop sets running to false and status to 3 on the task's own item. Removing
					// the task frees a slot that startQueued below may give to a waiting item.
					task.stop();
					activeTasks.remove(downloadItem.getAppId());
				}
				updateNotification(downloadItem);
				broadcastStatus(downloadItem, 0);
				startQueued();
			}else if (intentAction.equals("apk_down_delete_one_action")) {// 下载删除一个
				DownloadItem downloadItem = (DownloadItem) intent
						.getSerializableExtra("downbean");
				if (activeTasks.containsKey(downloadItem.getAppId())) {
					activeTasks.get(downloadItem.getAppId()).stop();// 停止
					activeTasks.remove(downloadItem.getAppId());// 删除已有的下载任务
				}
				if (DownloadConfig.downloadItems.containsKey(downloadItem.getAppId())) {// 下载记录
					DownloadConfig.downloadItems.remove(downloadItem.getAppId());// 删除
				}
				if (this.notificationIds.containsKey(downloadItem.getAppId())) {// 删除通知ID
					this.notificationManager.cancel(this.notificationIds.get(downloadItem.getAppId()));
					this.notificationIds.remove(downloadItem.getAppId());
				}
				if (this.notifications.containsKey(downloadItem.getAppId())) {// 删除通知
					this.notifications.remove(downloadItem.getAppId());
				}
				// Only the in-memory, notification and database records are removed; the APK file
				// at localPath is left on storage.
				downloadDao.delete(downloadItem);// 删除下载记录
				broadcastStatus(downloadItem, 1);
				startQueued();
			} else if (intentAction.equals("apk_down_delete_all_action")) {// 下载删除所有
				clearAll(intent);
			}
		}
		
	}
}
