/*
 * Opens the profile of one nearby friend from the NearbyFriendAdapter. It copies the id, nickname,
 * icon path and friend flag of the entry at the stored position into a new UserInfoVO, has
 * MainActivity show it when the adapter's context is one, then cancels the owner's alert dialog.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.NearbyFriend;
import com.mobile.neng.apps.vo.UserInfoVO;

/*
 * class NearbyFriendClickListener.
 */
final class NearbyFriendClickListener implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private final int position;
	private NearbyFriendAdapter holder;

	/*
	 * default constructor.
	 */
	NearbyFriendClickListener(NearbyFriendAdapter holder, int position) {
		super();
		this.holder = holder;
		this.position = position;
	}

	/*
	 * override method.
	 */
	@Override
	public void onClick(View v) {
		UserInfoVO user = new UserInfoVO();
		user.setId(this.holder.friends.get(this.position).getUserId());
		user.setNickname(this.holder.friends.get(this.position).getNickName());
		user.setIconPath(this.holder.friends.get(this.position).getIconPath());
		// getIsFriend is an int where any non-zero value means the user is already a friend.
		user.setFriend(this.holder.friends.get(this.position).getIsFriend() != 0);
		/* 显示用户资料页面 */
		if (this.holder.context instanceof MainActivity) {
			((MainActivity) this.holder.context).showUserProfile(user);
		}
		this.holder.owner.alertDialog.cancel();
	}
}
