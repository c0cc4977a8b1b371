/*
 * Handles the invite button on rows whose user has no app profile. A tap builds an alert dialog,
 * keeps it in the activity's dialog field and shows it. Its only button, the positive one, passes
 * this listener and the row's item to InviteConfirmListener.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * 邀请点击监听器
 */
final class InviteClickListener implements android.view.View.OnClickListener {
	//私有属性
	final WeiboFriendsAdapter adapter;
	private final WangyiFriendItem friend;
	//构造
	InviteClickListener(WeiboFriendsAdapter adapter1, WangyiFriendItem item) {
		super();
		adapter = adapter1;
		friend = item;
	}
	//这里实现抽象方法onClick
	@Override
	public final void onClick(View view) {
		adapter.activity.dialog = (new AlertDialog.Builder(adapter.activity.context)).setTitle("提示").setIcon(R.drawable.logo)
				 .setMessage("我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ")
				.setPositiveButton("发送邀请", new InviteConfirmListener(this, friend)).create();
		adapter.activity.dialog.show();
	}
}
