/*
 * Runnable that shows a short "sending invite succeeded" toast; InviteThread posts it when
 * sendInvite returns a non-null result.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.Toast;

final class InviteSuccessToast implements Runnable {
	private InviteThread inviteHolder;

	InviteSuccessToast(InviteThread inviteThread) {
		inviteHolder = inviteThread;
	}

	@Override
	public final void run() {
		Toast.makeText(inviteHolder.activity.context, "发送邀请成功！",
		        Toast.LENGTH_SHORT).show();
	}
}
