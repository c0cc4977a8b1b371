package com.mobile.neng.apps.weibo.renren.friends;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;

/**
 * Invite button of a friend who is not an app user: asks for confirmation; the positive button
 * publishes the invite status.
 */
final class InviteButtonListener implements View.OnClickListener {

	final FriendsAdapter adapter;
	private final FriendListItem friend;

	InviteButtonListener(FriendsAdapter adapter, FriendListItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.dialog = new AlertDialog.Builder(this.adapter.activity.context)
				.setTitle("提示")
				.setIcon(R.drawable.dialog_info)
				.setMessage("我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的人人网好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ")
				.setPositiveButton("发送邀请", new InviteClickListener(this, this.friend))
				.create();
		this.adapter.activity.dialog.show();
	}
}
