/*
 * Click handler set on a row's friend_status layout when the friend status parses to 3. A tap
 * sends the row's WeiboFriendsVO through the adapter's sendFriendRequest, the same path
 * AddFriendClickListener takes, and the result comes back through FriendStatusListener.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

/**
 * 重新添加微博用户点击监听器
 */
final class ReAddFriendClickListener implements android.view.View.OnClickListener {
	//私有属性
	private WeiboFriendsAdapter adapter;
	private final LinearLayout layout;
	private final TextView label;
	private final WeiboFriendsVO friend;
	//构造
	ReAddFriendClickListener(WeiboFriendsAdapter adapter, LinearLayout friend_status, TextView user_about, WeiboFriendsVO weiboFriendsVO) {
		super();
		this.adapter = adapter;
		layout = friend_status;
		label = user_about;
		friend = weiboFriendsVO;
	}
	//这里实现抽象方法onClick
	@Override
	public final void onClick(View view) {
		adapter.sendFriendRequest(friend);
	}
}
