/*
 * InviteSendThread posts this through the activity's handler, so the toast shows on the UI thread.
 * sent is true only when sendInvite returned non-null.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.widget.Toast;

/**
 * Toasts whether the invite was sent.
 */
final class InviteResultRunnable implements Runnable {

	private final InviteSendThread thread;
	private final boolean sent;

	InviteResultRunnable(InviteSendThread thread, boolean sent) {
		this.thread = thread;
		this.sent = sent;
	}

	@Override
	public void run() {
		Toast.makeText(this.thread.activity.context, this.sent ? "发送邀请成功！" : "发送邀请失败！", Toast.LENGTH_SHORT).show();
	}
}
