/*
 * Click listener that opens CurrentUserLeaveMessageActivity for the message's other user. It
 * passes the nickname, target user id and icon path as the extras "name", "toUserId" and
 * "icon-url".
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.UserMsgInfo;

final class OpenChatClickListener implements View.OnClickListener {
	private final UserMsgInfo info;
	private MessageAdapter adapter;
	
	OpenChatClickListener(MessageAdapter adapter, UserMsgInfo info) {
		this.adapter = adapter;
		
		this.info = info;
	}
	
	public final void onClick(View mview) {
		Intent intent = new Intent(adapter.activity, CurrentUserLeaveMessageActivity.class);
		intent.putExtra("name", info.getNickName());
		intent.putExtra("toUserId", info.getToUserId());
		intent.putExtra("icon-url", info.getIconPath());
		
		adapter.activity.startActivity(intent);
    }
}
