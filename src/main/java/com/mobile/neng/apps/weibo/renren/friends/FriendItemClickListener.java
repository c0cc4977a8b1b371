/*
 * Click handler bound to one app-user row: it copies the row's WeiboFriendsVO id, nickname, icon
 * path and friend flag into a new UserInfoVO and asks the base activity to open that user's detail
 * screen.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.view.View;

import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

/**
 * Row of a friend who is an app user: opens that user's profile.
 */
final class FriendItemClickListener implements View.OnClickListener {

	private final FriendsAdapter adapter;
	private final FriendListItem friendItem;
	private final WeiboFriendsVO friend;

	FriendItemClickListener(FriendsAdapter adapter, FriendListItem friendItem, WeiboFriendsVO friend) {
		this.adapter = adapter;
		this.friendItem = friendItem;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		// A row without an app user has nothing to open, so the click does nothing.
		if (this.friendItem != null && this.friend != null) {
			UserInfoVO user = new UserInfoVO();
			user.setId(this.friend.getUserId());
			user.setNickname(this.friend.getNickName());
			user.setIconPath(this.friend.getIconPath());
			// Any non-zero isFriend counts as already a friend; 0 means not yet.
			user.setFriend(this.friend.getIsFriend() != 0);
			// 7 is the Renren source in QueryFriendBaseActivity.openFriendDetail.
			this.adapter.activity.openFriendDetail(user, 7);
		}
	}
}
