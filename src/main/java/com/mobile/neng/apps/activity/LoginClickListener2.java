/*
 * Validates the account and password typed on the Sina Weibo login screen and, when both pass,
 * starts a SinaLoginThread2 with them. Each failed check focuses the field at fault, shows a toast
 * and returns without starting the thread.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/*
 * class LoginClickListener2
 */
final class LoginClickListener2 implements View.OnClickListener
{

	/*
	 * property definition.
	 */
	private SinaWeiboLoginActivity activity;

	/*
	 * default constructor.
	 */
	LoginClickListener2(SinaWeiboLoginActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method, process user's click.
	 */
	@Override
	public void onClick(View v) {
		/* 获取用户设置的信息并验证 */
		String email = this.activity.usernameInput.getText().toString().trim();
		String password = this.activity.passwordInput.getText().toString().trim();
		if (email == null || "".equals(email)) {
			this.activity.usernameInput.requestFocus();
			SinaWeiboLoginActivity.showToast(this.activity, this.activity
					.getApplicationContext().getString(R.string.weibo_account_required));
			return;
		} else {
			// The account must be an email address or exactly 11 characters that are all digits;
			// for example "12345678901" passes, while "1234567890a" or a 10-digit number gets the
			// invalid-account toast.
			if (!FormatUtil.isEmail(email)) {
				if (email.length() == 11) {
					for (int index = 0; index < email.length(); index++) {
						if (!Character.isDigit(email.charAt(index))) {
							this.activity.usernameInput.requestFocus();
							SinaWeiboLoginActivity.showToast(this.activity, this.activity
									.getApplicationContext().getString(R.string.weibo_account_invalid));
							return;
						}
					}
				} else {
					this.activity.usernameInput.requestFocus();
					SinaWeiboLoginActivity.showToast(this.activity, this.activity
							.getApplicationContext().getString(R.string.weibo_account_invalid));
					return;
				}
			}
		}
		// Both inputs are trimmed before checking, so a password made only of spaces counts as
		// empty.
		if (password == null || "".equals(password)) {
			this.activity.passwordInput.requestFocus();
			SinaWeiboLoginActivity.showToast(this.activity, this.activity
					.getApplicationContext().getString(R.string.weibo_password_required));
			return;
		}
		/* 验证通过, 登录 */
		new SinaLoginThread2(this.activity, email, password).start();
	}
}
