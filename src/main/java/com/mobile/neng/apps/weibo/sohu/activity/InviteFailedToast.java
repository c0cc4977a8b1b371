/*
 * Runnable that shows a short "sending invite failed" toast; InviteThread posts it when sendInvite
 * returns null.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.Toast;

final class InviteFailedToast implements Runnable {
	private InviteThread inviteHolder;

	InviteFailedToast(InviteThread inviteThread) {
		inviteHolder = inviteThread;
	}

	@Override
	public final void run() {
		Toast.makeText(inviteHolder.activity.context, "发送邀请失败！",
		        Toast.LENGTH_SHORT).show();
	}
}
