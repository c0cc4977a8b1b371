package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

// 关闭对话框的Handler
final class DismissDialogHandler extends Handler {

	DismissDialogHandler(QueryFriendListActivity activity) {
		this.activity = activity;
	}

	private QueryFriendListActivity activity;

	/**
	 * Only message code 99 closes the activity's dialog (BaseActivity.alertDialog); all other codes are ignored.
	 */
	public final void handleMessage(Message message) {
		if (message.what == 99) {
			activity.alertDialog.dismiss();
		}
	}
}
