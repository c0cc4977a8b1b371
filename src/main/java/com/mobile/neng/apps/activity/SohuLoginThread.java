/*
 * Logs in to Sohu Weibo off the UI thread. It gets an access token from the username and password,
 * fetches the user info and saves the login, then reports to the activity handler with message 100
 * on success. A null result, a failed save or an exception sends 101 instead.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAccessToken;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;

final class SohuLoginThread extends Thread {
	private SohuWeiboLoginActivity activity;
	private String username;
	private String password;

	public SohuLoginThread(SohuWeiboLoginActivity activity, String username,
			String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		// The constructor opens an indeterminate, cancelable progress dialog, so it must be called
		// on the UI thread. run never closes the dialog, which leaves that to the handling of 100
		// and 101.
		activity.progressDialog = ProgressDialog.show(activity, "",
				"正在登录，请稍候...", true, true);
	}

	public final void run() {
		try {
			// SohuAuth.init runs before getApi on every login attempt.
			SohuAuth.init();
			SohuApi sohuApi = SohuAuth.getApi();
			SohuAccessToken sohuAccessToken = sohuApi
					.getAccessToken(username, password, "client_auth");

			// A null token sends 101 without requesting the user info.
			if (sohuAccessToken == null) {
				Message message = this.activity.handler.obtainMessage();
				message.what = 101;
				this.activity.handler.sendMessage(message);
			} else {
				SinaPostCallback returnPostCallback =
				sohuApi.getUserInfo();

				if (returnPostCallback == null) {
					Message message = this.activity.handler.obtainMessage();
					message.what = 101;
					this.activity.handler.sendMessage(message);
				} else {
					String openId = returnPostCallback.getId();
					String screenName = returnPostCallback.getScreenName();
					// The user info JSON is saved as a string, together with the token, the screen
					// name and the id.
					String jsonString = returnPostCallback.getJson().toString();
					boolean isSuccess = SohuApi.saveLogin(
							this.activity, sohuAccessToken,
							screenName, jsonString, openId);
					if (!isSuccess) {
						Message message = this.activity.handler.obtainMessage();
						message.what = 101;
						this.activity.handler.sendMessage(message);
					} else {
						Message message = this.activity.handler.obtainMessage();
						message.what = 100;
						this.activity.handler.sendMessage(message);
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed and answered with 101, so the handler still receives a
			// failure result.
			e.printStackTrace();
			Message message = this.activity.handler.obtainMessage();
			message.what = 101;
			this.activity.handler.sendMessage(message);
		}
	}
}
