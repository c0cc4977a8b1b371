/*
 * Click handler for a friend row that opens that friend's detail screen. When both the list item
 * and the friend record are present, it copies id, nickname, icon path and friend flag into a new
 * UserInfoVO and hands it to the adapter's activity.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * Row of a followed user who is an app user: opens that user's profile.
 */
final class SessionManager implements View.OnClickListener {

	private final WeiboFriendsAdapter adapter;
	private final WangyiFriendItem friendItem;
	private final WeiboFriendsVO friend;

	SessionManager(WeiboFriendsAdapter adapter, WangyiFriendItem friendItem, WeiboFriendsVO friend) {
		this.adapter = adapter;
		this.friendItem = friendItem;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		// If either value is null, the click does nothing.
		if (this.friendItem != null && this.friend != null) {
			UserInfoVO user = new UserInfoVO();
			user.setId(this.friend.getUserId());
			user.setNickname(this.friend.getNickName());
			user.setIconPath(this.friend.getIconPath());
			// Any non-zero value counts as a friend.
			user.setFriend(this.friend.getIsFriend() != 0);
			// 6 is the NetEase source in QueryFriendBaseActivity.openFriendDetail.
			this.adapter.activity.openFriendDetail(user, 6);
		}
	}
}
