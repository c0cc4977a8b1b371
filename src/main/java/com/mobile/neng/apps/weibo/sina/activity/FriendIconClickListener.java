/*
 * Click listener on a followed friend's icon. Each click passes the friend bound at construction
 * to the owning adapter's addFriend, so repeated clicks repeat that call with the same friend.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class FriendIconClickListener implements View.OnClickListener {
	private final TextView label;
	private final WeiboFriendsVO friend;
	private final LinearLayout layout;
	private FollowedFriendsAdapter owner;

	FriendIconClickListener(FollowedFriendsAdapter owner, LinearLayout layout,
			TextView label, WeiboFriendsVO friend) {
		super();
		this.owner = owner;
		this.layout = layout;
		this.label = label;
		this.friend = friend;
	}

	@Override
	public final void onClick(final View view) {
		owner.addFriend(friend);
	}
}
