/*
 * Click listener that opens the detail screen for a friend. It copies the user id, nickname and
 * icon path from the friend record into a new UserInfoVO. Nothing happens when the entry is null
 * or when the adapter's activity context is not a QueryFriendBaseActivity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.activity.QueryFriendBaseActivity;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

final class FriendQueryClickListener implements View.OnClickListener {
	private FollowedFriendsAdapter owner;
	private final WeiboFriendsVO friendVo;
	private final FriendEntry friend;

	FriendQueryClickListener(FollowedFriendsAdapter owner, FriendEntry friend,
			WeiboFriendsVO friendVo) {
		this.owner = owner;
		this.friend = friend;
		this.friendVo = friendVo;
	}

	@Override
	public final void onClick(View v) {
		if (friend != null) {
			UserInfoVO item = new UserInfoVO();
			item.setId(friendVo.getUserId());
			item.setNickname(friendVo.getNickName());
			item.setIconPath(friendVo.getIconPath());
			if (owner.activity.context instanceof QueryFriendBaseActivity) {
				((QueryFriendBaseActivity) owner.activity.context)
						.openFriendDetail(item, 4);
			}
		}
	}
}
