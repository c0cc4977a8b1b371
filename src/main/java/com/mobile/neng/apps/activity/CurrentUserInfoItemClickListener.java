/*
 * Opens OtherUserInfoActivity for the tapped friend, passing the friend's id, nickname and icon
 * path as the "userId", "name" and "icon-url" extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 用户信息点击
 */
final class CurrentUserInfoItemClickListener implements
		AdapterView.OnItemClickListener {
	private CurrentUserInfoActivity activity;

	CurrentUserInfoItemClickListener(
			CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are accepted only below the adapter count minus friendPageStart. With 22 rows
		// and friendPageStart 2, taps on positions 20 and 21 are ignored.
		if (this.activity.friendList == null
				|| this.activity.friendList.size() <= 0
				|| position >= this.activity.friendAdapter.getCount()
						- this.activity.friendPageStart) {
			return;
		}
		UserInfoVO userInfo = this.activity.friendList.get(position);
		// A null entry in friendList also opens nothing.
		if (userInfo == null) {
			return;
		}
		Intent fActivity = new Intent(this.activity.context,
				OtherUserInfoActivity.class);
		fActivity.putExtra("userId", userInfo.getId());
		fActivity.putExtra("name", userInfo.getNickName());
		fActivity.putExtra("icon-url", userInfo.getIconPath());
		this.activity.context.startActivity(fActivity);
	}

}
