/*
 * Broadcast receiver that forwards every received broadcast's extras unchanged to the adapter's
 * handler as a what 90 message. This moves the row update onto the handler's thread.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class DownloadStatusReceiver extends BroadcastReceiver {
	private ResumeDownloadAdapter activity;
	DownloadStatusReceiver(ResumeDownloadAdapter info) {
		this.activity = info;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle bundle=intent.getExtras();
		Message msg = activity.handler.obtainMessage();
		msg.what=90;
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}
}
