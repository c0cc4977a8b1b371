/*
 * Opens a profile for the sender of the tapped system message. It copies the sender's id, name and
 * icon path into a new UserInfoVO marked as a friend and passes it to
 * MainActivity.showUserProfile.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.UserSysMsg;

final class FriendMessageItemClickListener implements
		AdapterView.OnItemClickListener {
	private UserSysMsgAdapter host;

	FriendMessageItemClickListener(UserSysMsgAdapter host) {
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The event is logged before the range check, so taps on rows past the results are still
		// logged.
		EventLogger.logEvent(this.host.context, "friend_detail", "消息列表");
		if (this.host.page == null || this.host.page.getResults() == null
				|| this.host.page.getResults().size() <= position) {
			return;
		}
		UserInfoVO fUser = new UserInfoVO();
		fUser.setId(this.host.page.getResults().get(position).getFromUserId());
		fUser.setNickname(this.host.page.getResults().get(position).getUserName());
		fUser.setIconPath(this.host.page.getResults().get(position).getIconPath());
		fUser.setFriend(true);
		// In any other context the click does nothing beyond the log entry.
		if (this.host.context instanceof MainActivity) {
			MainActivity mainAct = (MainActivity) this.host.context;
			mainAct.showUserProfile(fUser);
		}
	}

}
