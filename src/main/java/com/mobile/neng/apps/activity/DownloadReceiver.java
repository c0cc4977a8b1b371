/*
 * Broadcast receiver that copies each received intent's extras into a message with what set to 90
 * and sends it to its activity's updateHandler. This lets the download data be handled on that
 * handler's thread.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * 更新下载信息的广播接收器.
 */
final class DownloadReceiver extends BroadcastReceiver {

	private AppsDownloadListActivity activity;

	DownloadReceiver(final AppsDownloadListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final Bundle bundle = intent.getExtras();
		
		Message msg =activity.updateHandler.obtainMessage();
		msg.what = 90;
		msg.setData(bundle);
		activity.updateHandler.sendMessage(msg);
	}

}
