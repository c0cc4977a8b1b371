package com.mobile.neng.apps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mobile.neng.apps.NengApplication;

/**
 * 上传崩溃日志的后台服务: 以 crash_report_action 启动, 上传完毕后自行停止
 */
public class CrashReportService extends Service {
	String crashLogDir;
	private CrashLogUploadThread uploadThread;

	@Override
	public void onStart(Intent intent, int startId) {
		// Only one upload runs at a time; the thread stops the service when it is done.
		if (intent != null && "crash_report_action".equals(intent.getAction())
				&& (uploadThread == null || !uploadThread.isAlive())) {
			crashLogDir = ((NengApplication) getApplication()).getCrashLogDir();
			uploadThread = new CrashLogUploadThread(this);
			uploadThread.start();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
