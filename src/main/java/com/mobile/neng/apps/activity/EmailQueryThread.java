/*
 * Checks an email address with the server on this thread through FriendRequests.verifyEmail. It
 * logs the address and the reply, then posts a ResultToastRunnable carrying the raw result to the
 * login activity's handler.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.util.Logger;

public final class EmailQueryThread extends Thread {

	final UserLoginActivity activity;

	private String email;

	public EmailQueryThread(UserLoginActivity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	public final void run() {
		Logger.debug("email:" + email);
		String result = FriendRequests.verifyEmail(activity.getApplicationContext(), email);
		Logger.debug("result:" + result);
		activity.handler.post(new ResultToastRunnable(this, result));
	}
}
