/*
 * Handles the confirm button of the delete-friend dialog. It disables the given layout so it
 * cannot be pressed again, then starts a UserFriendCheckThread for the chosen user, using the
 * owner of the FriendDeleteClickListener that created this listener.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

/*
 * class ConfirmClickListener
 */
final class ConfirmClickListener implements
		DialogInterface.OnClickListener
{
	/*
	 * property definition.
	 */
	private FriendDeleteClickListener holder;
	private final LinearLayout layout;
	private final UserInfoVO userInfo;

	/*
	 * default constructor.
	 */
	ConfirmClickListener(FriendDeleteClickListener holder, LinearLayout layout,
			UserInfoVO userInfo) {
		super();
		this.holder = holder;
		this.layout = layout;
		this.userInfo = userInfo;
	}

	/*
	 * override mehod.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		/* 确认删除好友, 禁用确认按钮, 设置线程删除好友 */
		this.layout.setEnabled(false);
		new UserFriendCheckThread(this.holder.owner, this.userInfo).start();
	}

}
