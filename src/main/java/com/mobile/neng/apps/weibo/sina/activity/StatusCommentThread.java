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
		// commentItem is written before any message is posted, so the handler can read it when it
		// receives 100, and a null one sends 101 instead.
		activity.commentItem = activity.postComment(new String[] {token, tokenSecret});
		if (activity.commentItem != null) {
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
