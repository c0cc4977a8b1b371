/*
 * Click listener that opens the other user's profile through OtherUserInfoActivity.launch, passing
 * the message's target user id, icon path and nickname in that order.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserMsgInfo;

final class OpenUserInfoClickListener implements View.OnClickListener {
	private final UserMsgInfo info;
	private MessageAdapter adapter;
	
	OpenUserInfoClickListener(MessageAdapter adapter, UserMsgInfo info) {
		this.adapter = adapter;
		
		this.info = info;
	}
	
	public final void onClick(View mview) {
		OtherUserInfoActivity.launch(adapter.activity, info.getToUserId(), info.getIconPath(), info.getNickName());
    }
}
