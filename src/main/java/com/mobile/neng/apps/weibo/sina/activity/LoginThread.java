/*
 * Thread that logs in with a username and password off the UI thread. It posts code 100 to the
 * activity's handler on success and code 101 on failure.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.os.Message;

final class LoginThread extends Thread {
	private String username;
	private String password;
	private SinaLoginActivity activity;

	public LoginThread(final SinaLoginActivity activity, final String uname,
			final String pwd) {
		super();
		this.activity = activity;
		this.username = uname;
		this.password = pwd;
		// The progress dialog is shown in the constructor, so the thread has to be created on the
		// UI thread. The dialog is indeterminate and the user can cancel it.
		activity.progressDialog = ProgressDialog.show(activity, "", "正在登录，请稍候...",
				true, true);
	}

	@Override
	public final void run() {
		if (activity.login(new String[] { username, password })) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 100;
			activity.handler.sendMessage(msg);
		} else {

			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
