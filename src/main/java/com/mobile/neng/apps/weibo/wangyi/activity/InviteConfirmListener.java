package com.mobile.neng.apps.weibo.wangyi.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * Confirm button of the invite dialog: posts an invite status that mentions the user. A user
 * without a screen name gets nothing.
 */
final class InviteConfirmListener implements DialogInterface.OnClickListener {

	private final InviteClickListener owner;
	private final WangyiFriendItem friend;

	InviteConfirmListener(InviteClickListener owner, WangyiFriendItem friend) {
		this.owner = owner;
		this.friend = friend;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.friend == null || this.friend.getName() == null || "".equals(this.friend.getName().trim())) {
			return;
		}
		String message = "@" + this.friend.getName() + ":" + AppUrls.nickname + "邀请您加入能助手，"
				+ AppUrls.shareTextTemplate + Build.MODEL;
		new InviteSendThread(this.owner.adapter.activity, message).start();
	}
}
