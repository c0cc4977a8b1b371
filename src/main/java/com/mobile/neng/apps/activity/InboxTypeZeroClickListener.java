/*
 * Click listener that opens CurrentUserInboxActivity for the owner's user id, photo and name,
 * passing 0 as the final argument.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * 会话列表类型的单击事件监听器.
 */
final class InboxTypeZeroClickListener implements View.OnClickListener {

	private UserInfoView2 owner;

	InboxTypeZeroClickListener(final UserInfoView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		CurrentUserInboxActivity.start(owner.context, owner.currentUserId, owner.userPhoto, owner.username, 0);
	}

}
