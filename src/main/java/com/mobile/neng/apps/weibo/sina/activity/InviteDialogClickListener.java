/*
 * Click listener that builds a dialog for inviting a friend to the app, stores it in the
 * activity's alertDialog field and shows it. The dialog's positive button hands this listener and
 * the entry to InviteClickListener.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

final class InviteDialogClickListener implements android.view.View.OnClickListener {
	
	private final FriendEntry friend;
	final FollowedFriendsAdapter owner;
	
	InviteDialogClickListener(FollowedFriendsAdapter owner, FriendEntry entry){
		this.owner = owner;
		this.friend = entry;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.alertDialog = new AlertDialog.Builder(
				owner.activity.context)
				.setTitle("提示")
				.setIcon(R.drawable.expander_ic_minimized)
				.setMessage(
						"我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ")
				.setPositiveButton("发送邀请", new InviteClickListener(InviteDialogClickListener.this, friend))
				.create();
		owner.activity.alertDialog.show();
	}
}
