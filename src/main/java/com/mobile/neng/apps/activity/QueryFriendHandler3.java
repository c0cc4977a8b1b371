package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of the query-friend screens. 100 comes from ImageLoadThread once the user's photo was
 * fetched, and shows it as the header background.
 */
final class QueryFriendHandler3 extends Handler {

	private QueryFriendBaseActivity activity;

	QueryFriendHandler3(QueryFriendBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.applyBackground();
			break;
		}
	}
}
