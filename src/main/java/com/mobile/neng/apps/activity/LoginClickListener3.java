/*
 * Login button handler that validates the typed username and password and, when both pass, starts
 * a SinaLoginThread with them. The username must be an email address or exactly 11 digits, and the
 * password must not be empty. The first failing check focuses its field, shows a toast and stops.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * 
 * 登陆按钮 触发事件
 * 
 */
final class LoginClickListener3 implements View.OnClickListener {

	private NengSinaLoginActivity activity;
	
	LoginClickListener3(NengSinaLoginActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		String nameStr = activity.userNameEdit.getText()
				.toString().trim();
		String pwdStr = activity.passwordEdit.getText().toString()
				.trim();
		// Both values are trimmed first, so input made only of spaces counts as empty.
		if (nameStr == null || "".equals(nameStr)) {
			activity.userNameEdit.requestFocus();
			NengSinaLoginActivity.showToast(activity, activity
					.getApplicationContext()
					.getString(
							R.string.tips_username_required));
			return;
		}
		if (!FormatUtil
				.isEmail(nameStr)) { // 非邮箱
			// A non-email name passes only with exactly 11 characters, all digits: 12345678901
			// passes, while 1234567890 (10 characters) and 1234567890a both fail.
			if (nameStr.length() != 11) {
				activity.userNameEdit.requestFocus();
				NengSinaLoginActivity.showToast(activity, activity
						.getApplicationContext()
						.getString(
								R.string.tips_username_invalid));
				return;
			} else {
				for (int i = 0; i < nameStr
						.length(); i++) {
					// Character.isDigit also accepts non-ASCII digits, such as full-width ones.
					if (!Character
							.isDigit(nameStr
									.charAt(i))) {
						activity.userNameEdit
								.requestFocus();
						NengSinaLoginActivity.showToast(activity, activity
								.getApplicationContext()
								.getString(
										R.string.tips_username_invalid));
						return;
					}
				}
			}
		}
		// The password is checked only for emptiness, and only after the username has passed.
		if (pwdStr == null || "".equals(pwdStr)) {
			activity.passwordEdit.requestFocus();
			NengSinaLoginActivity.showToast(activity, activity
					.getApplicationContext()
					.getString(
							R.string.tips_password_required));
			return;
		}

		// 真正登录
		(new SinaLoginThread(activity, nameStr, pwdStr)).start();
	}
}
