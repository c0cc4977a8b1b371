/*
 * Handler whose handleMessage ignores every message, so nothing happens when a message reaches it.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

final class NoOpHandler extends Handler {

	NoOpHandler(CurrentUserSyncAppActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
	}

	private CurrentUserSyncAppActivity activity;
}
