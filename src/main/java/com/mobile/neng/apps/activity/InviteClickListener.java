/*
 * On a dialog button press, starts WeiboFriendSearchThread with the adapter and an invitation
 * text. The text is built from the chosen user's screen name, a fixed greeting,
 * AppUrls.shareTextTemplate and the device model. A null user or blank name does nothing.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class InviteClickListener implements DialogInterface.OnClickListener {
	private InviteDialogClickListener owner;
	private final SinaPostCallback user;

	InviteClickListener(InviteDialogClickListener owner, SinaPostCallback user) {
		this.owner = owner;
		this.user = user;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if ((this.user != null) && (this.user.getScreenName() != null)
				&& (!"".equals(this.user.getScreenName().trim()))) {
			new WeiboFriendSearchThread(this.owner.adapter, "@"
					+ this.user.getScreenName() + ":"
					+ "邀请您加入示例助手，" + AppUrls.shareTextTemplate + Build.MODEL).start();
		}
	}
}
