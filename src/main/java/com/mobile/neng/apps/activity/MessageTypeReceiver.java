package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Passes a broadcast on to QueryFriendActivity's handler: the "messageType" extra becomes the
 * message's what and the other extras its data.
 */
final class MessageTypeReceiver extends BroadcastReceiver {

	private QueryFriendActivity activity;

	MessageTypeReceiver(QueryFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Message msg = activity.handler.obtainMessage();
		msg.what = intent.getIntExtra("messageType", 0);
		msg.setData(intent.getExtras());
		activity.handler.sendMessage(msg);
	}
}
