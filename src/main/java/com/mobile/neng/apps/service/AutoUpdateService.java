/*
 * Runs one ApkDownloadTask on its own thread. A new task is started only when none exists or the
 * previous one has stopped running, and a running task is stopped when the service is destroyed.
 */
package com.mobile.neng.apps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 检测更新后台服务程序
 */
public class AutoUpdateService extends Service {
	private ApkDownloadTask	updateTask;
	
	@Override
	public void onStart(Intent intent, int startId) {
		if(updateTask == null || (updateTask != null && !updateTask.isRunning())){
			updateTask = new ApkDownloadTask(AutoUpdateService.this);
			new Thread(updateTask).start();
		}
	}

	@Override
	public void onDestroy() {
		if(updateTask != null && updateTask.isRunning())
		{
			updateTask.stop();
			updateTask = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
