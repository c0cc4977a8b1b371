package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.LoginManager;

/**
 * Signs the user in again with the stored account when a screen opens without a session, so
 * that its requests are answered.
 */
final class ServiceRequestThread2 extends Thread {
	private final BaseActivity activity;

	ServiceRequestThread2(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LoginManager.getInstance().autoLogin(activity);
	}
}
