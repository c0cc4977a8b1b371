/*
 * Reacts to a friend result. Code 1 refreshes the message adapter and, when the context is
 * MainActivity, loads the user's apps; every other code is ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendMsgUserInfoCallback implements OnFriendResultListener {
	private UserSysMsgAdapter host;

	FriendMsgUserInfoCallback(UserSysMsgAdapter host) {
		this.host = host;
	}

	@Override
	public final void onFriendResult(int resultCode, UserInfoVO user) {
		switch (resultCode) {
		case 1:
			this.host.refresh();
			if (this.host.context instanceof MainActivity) {
				MainActivity mainAct = (MainActivity) this.host.context;
				mainAct.loadFriendApps(user);
			}
			break;
		default:
			break;
		}
	}

}
