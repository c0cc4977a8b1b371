package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of the friend strip. 1005: the users list was replaced or cleared, so the strip is
 * redrawn. 100: sent 200 ms after getView, loads the photos of the visible icons.
 */
final class AdapterUpdateHandler extends Handler {
	private FriendListAdapter adapter;

	AdapterUpdateHandler(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1005:
			adapter.notifyDataSetChanged();
			break;
		case 100:
			new VisibleIconLoadThread(adapter).start();
			break;
		default:
			break;
		}
	}
}
