/*
 * Handler bound to an OtherUserFollowedActivity; its handleMessage body is empty, so any message
 * it receives is ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

final class OtherUserFollowedHandler extends Handler {

	/** 当前界面对象 */
	private OtherUserFollowedActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	OtherUserFollowedHandler(OtherUserFollowedActivity context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
