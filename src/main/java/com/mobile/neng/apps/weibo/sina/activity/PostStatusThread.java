/*
 * Thread that calls postStatus with the given string and byte array off the UI thread and stores
 * the return value on the activity. It posts code 100 to the handler when that value is non-null
 * and code 101 otherwise.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

final class PostStatusThread extends Thread {
	private NewWeiboActivity activity;
	private String query;
	private byte[] result;

	PostStatusThread(NewWeiboActivity activity, String query, byte[] result) {
		super();
		this.activity = activity;
		this.query = query;
		this.result = result;
	}

	@Override
	public final void run() {
		this.activity.result = this.activity.postStatus(new Object[] { this.query, this.result });
		if (activity.result != null) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 100;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
