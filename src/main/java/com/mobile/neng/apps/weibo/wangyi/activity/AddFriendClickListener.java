/*
 * Click handler that WeiboFriendsAdapter.getView attaches to a row's add-friend text when the
 * user's isFriend is 0. A tap passes the row's WeiboFriendsVO to the adapter's sendFriendRequest,
 * which starts the request thread.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

/**
 * 添加微博用户点击监听器
 */
final class AddFriendClickListener implements android.view.View.OnClickListener {
	//私有属性
	private WeiboFriendsAdapter adapter;
	private final LinearLayout layout;
	private final TextView label;
	private final WeiboFriendsVO friend;
	//构造
	AddFriendClickListener(WeiboFriendsAdapter adapter1, LinearLayout friend_status, TextView user_about, WeiboFriendsVO weiboFriendsVO) {
		super();
		adapter = adapter1;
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
