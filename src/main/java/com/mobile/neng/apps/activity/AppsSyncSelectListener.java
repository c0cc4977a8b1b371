/*
 * Turns a choice index into a group id from the application's entries array and starts a
 * UserFollowThread for the stored user with that id and the value 1. LoginResultHandler fills that
 * array with group ids. An index past the end, or a null or empty array, does nothing.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class AppsSyncSelectListener implements ChoiceListener {
	private ConfirmFriendRequestListener     owner;
	private final UserInfoVO                 userInfo;

	AppsSyncSelectListener(ConfirmFriendRequestListener owner, UserInfoVO userInfo) {
		this.owner = owner;
		this.userInfo = userInfo;
	}

	@Override
	public final void onChoice(int which) {
		String[] entries = NengApplication.getInstance().getEntries();
		if (entries != null && entries.length > 0) {
			if (which < entries.length) {
				(new UserFollowThread(this.owner.host.activity, this.userInfo, 1,
						entries[which])).start();
			}

		}
	}
}
