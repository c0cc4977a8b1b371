/*
 * Click handler that validates the login form and then starts a LoginThread. The trimmed user name
 * must be non-empty and must be either an email according to FormatUtil or exactly 11 digits. The
 * trimmed password must also be non-empty. At the first failed check the handler focuses the
 * field, shows a hint toast and returns.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

final class LoginClickListener implements View.OnClickListener {

	private SohuLoginActivity activity;

	LoginClickListener(SohuLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		String username = this.activity.usernameField.getText().toString().trim();
		String pwd = this.activity.passwordField.getText().toString().trim();
		if ((username == null) || ("".equals(username))) {
			this.activity.usernameField.requestFocus();
			this.activity.showToast(this.activity
					.getApplicationContext().getString(
							R.string.login_tip_user_info_not_null_hint));
			return;
		}

		// 不是邮箱时，必须是11位数字的手机号
		if (!FormatUtil.isEmail(username)) {
			// Example: "1381234567" has 10 characters and fails here. "13812345678" passes on to
			// the digit loop, while "1381234567a" fails inside it.
			if (username.length() != 11) {
				this.activity.usernameField.requestFocus();
				this.activity.showToast(this.activity
										.getApplicationContext()
										.getString(
												R.string.login_tip_user_info_invalid_hint));
				return;
			} else {
				for (int i = 0; i < username.length(); i++) {
					if (!Character.isDigit(username.charAt(i))) {
						this.activity.usernameField.requestFocus();
						this.activity.showToast(this.activity
												.getApplicationContext()
												.getString(
														R.string.login_tip_user_info_invalid_hint));
						return;
					}
				}
			}
		}

		if ((pwd == null) || ("".equals(pwd))) {
			this.activity.passwordField.requestFocus();
			this.activity.showToast(this.activity
					.getApplicationContext().getString(
							R.string.login_tip_user_pwd_not_null_hint));
			return;
		}
		// This is reached only when every check passes, and the thread receives the trimmed
		// values.
		LoginThread loginThread = new LoginThread(this.activity, username, pwd);
		loginThread.start();
	}
}
