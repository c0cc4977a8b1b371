/*
 * Turns a choice position into an entry from NengApplication's list and starts a UserFollowThread
 * for the given user with mode 2 and that entry.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class AppInstallChoiceListener implements ChoiceListener {
	private UserInfoDialogClickListener host;
	private final UserInfoVO user;

	AppInstallChoiceListener(UserInfoDialogClickListener host, UserInfoVO user) {
		this.host = host;
		this.user = user;
	}

	@Override
	public final void onChoice(int position) {
		String[] arrays = NengApplication.getInstance().getEntries();
		// A null or empty list, or a position at or past the end of the list, starts nothing.
		if (arrays != null && arrays.length > 0 && position < arrays.length) {
			UserFollowThread fThread = new UserFollowThread(this.host.adapter.activity,
					this.user, 2, arrays[position]);
			fThread.start();
		}
	}

}
