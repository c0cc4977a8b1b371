/*
 * Handles a click on the friend button of a profile. For a friend it opens
 * CurrentUserLeaveMessageActivity with the user's id, nickname and photo; otherwise it shows a
 * single-choice dialog from DialogFactory.
 */
package com.mobile.neng.apps.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

final class FriendButtonClickListener implements View.OnClickListener
{
	final UserInfoView activity;
	private final UserDeatailInfoVO userInfo;

	FriendButtonClickListener(UserInfoView activity, UserDeatailInfoVO infoVO)
	{
		this.activity = activity;
		this.userInfo = infoVO;
	}

	@Override
	public final void onClick(View v)
	{
		// The friend check uses the info object given at construction, so its answer does not
		// change until a new listener is set.
		if (this.userInfo.isFriend())
		{
			Intent intent = new Intent(this.activity.context, CurrentUserLeaveMessageActivity.class);
			intent.putExtra("name", this.activity.userId);
			intent.putExtra("toUserId", this.activity.nickName);
			intent.putExtra("icon-url", this.activity.photoUrl);
			this.activity.context.startActivity(intent);
		} else
		{
			Dialog addDialog = DialogFactory.createSingleChoiceDialog(this.activity.context, 0, new AppSelectListener2(this.activity), new EmptyCallback2(this.activity), false);
			addDialog.show();
		}
	}
}
