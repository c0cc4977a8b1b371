/*
 * On click, opens UserInfoView's option dialog for the group id of the given detail object; the
 * object must not be null, since getGroupID is called on it directly.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserDeatailInfoVO;

final class GroupJoinClickListener implements View.OnClickListener {
	
	private UserInfoView activity;
	private final UserDeatailInfoVO groupInfo;

	GroupJoinClickListener(UserInfoView activity, UserDeatailInfoVO groupInfo) {
		this.activity = activity;
		this.groupInfo = groupInfo;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoView.showOptionDialog(activity, groupInfo.getGroupID());
	}

}
