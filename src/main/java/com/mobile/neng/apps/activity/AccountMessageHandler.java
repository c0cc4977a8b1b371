package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 101 comes 800 ms after AccountActivity jumped to the other page on a configuration
 * change, and brings the user back to the page shown before it.
 */
final class AccountMessageHandler extends Handler {
	private final AccountActivity activity;

	AccountMessageHandler(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 101) {
			// lastPageIndex is -1 when the change came while no page was active.
			if (activity.lastPageIndex >= 0) {
				activity.viewFlow.jumpToScreen(activity.lastPageIndex);
			}
		}
		super.handleMessage(msg);
	}
}
