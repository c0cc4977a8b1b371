/*
 * Handles the cancel button of the delete-friend dialog; the click does nothing, so no deletion
 * thread is started and the friend is kept.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/*
 * class IgnoreDialogClickListener
 */
final class IgnoreDialogClickListener implements
		DialogInterface.OnClickListener
{
	/*
	 * property definition.
	 */
	private FriendDeleteClickListener holder;

	/*
	 * default constructor.
	 */
	IgnoreDialogClickListener(FriendDeleteClickListener holder) {
		super();
		this.holder = holder;
	}

	/*
	 * override mehod.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		/* 取消删除好友 */
		return;
	}

}
