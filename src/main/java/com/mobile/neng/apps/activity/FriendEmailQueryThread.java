/*
 * Looks users up by email off the UI thread, then posts exactly one of three runnables to the
 * activity's handler. ShowFriendPickerRunnable is posted for more than one match,
 * StartSessionRunnable for exactly one, and FriendNotFoundRunnable for a null or empty result.
 * resultCount is only set when something was found.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

final class FriendEmailQueryThread extends Thread {
	final QueryFriendByUserEmailActivity activity;

	String emailParam = "";

	public FriendEmailQueryThread(QueryFriendByUserEmailActivity activity, String emailParam) {
		super();
		this.activity = activity;
		this.emailParam = emailParam;
	}

	@Override
	public final void run() {
		List<UserInfoVO> users = FriendRequests.findUserByEmail(activity.context, emailParam);
		if (users != null && users.size() > 0) {
			activity.resultCount = users.size();
			if (users.size() > 1) {
				activity.handler.post(new ShowFriendPickerRunnable(this, users));
			} else {
				activity.handler.post(new StartSessionRunnable(this, users));
			}
		} else {
			activity.handler.post(new FriendNotFoundRunnable(this));
		}
	}
}
