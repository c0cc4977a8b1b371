/*
 * Receives download progress broadcasts and re-posts their extras to the activity's updateHandler
 * as message 96. That way the progress is handled on that handler's thread rather than inside
 * onReceive.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mobile.neng.apps.util.Logger;

/**
 * 下载进度接收者
 */
final class DownloadProgressReceiver extends BroadcastReceiver {
	private BaseActivity activity;
	DownloadProgressReceiver(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		Message msg = activity.updateHandler.obtainMessage();
		msg.setData(data);
		msg.what = 96;
		activity.updateHandler.sendMessage(msg);
		
		Logger.debug("data:" + data);
	}
}
