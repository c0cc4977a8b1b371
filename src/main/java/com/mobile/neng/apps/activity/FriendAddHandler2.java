/*
 * Handler that shows the outcome of an add-friend request. For message 1 it shows a toast saying
 * the user was added when msg.obj is the string "success", and a failure toast otherwise.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FriendAddHandler2 extends Handler {

	private OtherUserInfoActivity activity;
	
	FriendAddHandler2(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		String result;
		switch (msg.what) {
		case 1: // 添加好友
			// msg.obj must be a String or null, and any value other than "success", null included,
			// shows the failure toast.
			result = (String) msg.obj;
			if ("success".equals(result)) {
				Toast.makeText(
						activity.context,
						activity.userName + "已添加到我的好友", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(
						activity.context,
						"添加好友失败", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

}
