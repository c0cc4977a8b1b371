/*
 * Handles a choice from a list dialog in UserInfoView: the chosen index picks an entry from the
 * application's shared entries, and a FriendGroupThread is started with the activity's nickName
 * and that entry.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;

final class AppSelectListener2 implements ChoiceListener {

	private UserInfoView activity;

	AppSelectListener2(UserInfoView activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int which) {
		String entries[] = NengApplication.getInstance().getEntries();
		if (entries != null && entries.length > 0
				&& which < entries.length) {
			new FriendGroupThread(activity, activity.nickName, entries[which]).start();
		}
	}

}
