package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

final class StatusCommentThread extends Thread {
	private StatusCommentActivity activity;
	private String token;
	private String tokenSecret;

	public StatusCommentThread(StatusCommentActivity activity, String token, String tokenSecret) {
		this.activity = activity;
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	@Override
	public final void run() {
		// result is written before any message is posted, so the handler can read it when it
		// receives 100; a null result sends 101 instead.
		activity.result = activity.request(new String[] {token, tokenSecret});
		if (activity.result != null) {
			Message message = activity.handler.obtainMessage();
			message.what = 100;
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage();
			message.what = 101;
			activity.handler.sendMessage(message);
		}
	}

}
