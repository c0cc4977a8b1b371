package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Applies a successful friend request on the UI thread. It marks the queried user as a friend,
 * re-enables the add button and sets the status to pending. It toasts a message that includes the
 * nickname and clears the email field if there is one. It then refreshes the activity with a
 * reduced UserInfoVO that holds only the id, icon path and nickname.
 */
final class FriendAddSuccessRunnable implements Runnable {
	
	private QueryFriendThread host;
	
	FriendAddSuccessRunnable(QueryFriendThread host){
		this.host = host;
	}

	@Override
	public final void run() {
	    this.host.userInfo.setFriend(true);
	    // The add button is made clickable again here, so another request can be sent once this
	    // result has been applied.
	    this.host.activity.addButton.setClickable(true);
	    this.host.activity.friendStatus = this.host.activity.pendingStatus;
	    Toast.makeText(this.host.activity.context, this.host.activity.context.getString(R.string.friend_pending2, new Object[] { this.host.userInfo.getNickName() }), Toast.LENGTH_SHORT).show();
	    if (this.host.activity.emailInput != null)
	      this.host.activity.emailInput.setText("");
	    UserInfoVO resultVO = new UserInfoVO();
	    resultVO.setId(this.host.userInfo.getId());
	    resultVO.setIconPath(this.host.userInfo.getIconPath());
	    resultVO.setNickname(this.host.userInfo.getNickName());
	    this.host.activity.refreshUserInfo(resultVO);
	}

}
