/*
 * Starts a FriendGroupThread with the activity's nickName and the URL at the chosen index, when
 * urls is non-empty and the index is below its length; otherwise the choice is ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.ChoiceListener;

final class ShareChoiceListener implements ChoiceListener {

	private UserInfoView activity;
	private final String[] urls;

	ShareChoiceListener(UserInfoView activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public void onChoice(int which) {
		if (this.urls != null && this.urls.length > 0 && which < this.urls.length) {
			new FriendGroupThread(activity, activity.nickName, this.urls[which]).start();
		}
	}

}
