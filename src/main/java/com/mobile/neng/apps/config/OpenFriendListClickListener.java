/*
 * Dialog button handler that sends the empty message 800 to a Handler, opens
 * QueryFriendListActivity, and cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.mobile.neng.apps.activity.QueryFriendListActivity;

final class OpenFriendListClickListener implements DialogInterface.OnClickListener {
	OpenFriendListClickListener(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The message is sent before the new activity starts; what 800 means is up to the Handler.
		this.handler.sendEmptyMessage(800);
		Intent intent = new Intent(this.context, QueryFriendListActivity.class);
		this.context.startActivity(intent);
		dialog.cancel();
	}

	private final Handler handler;
	private final Context context;
}
