/*
 * Login button handler that checks the trimmed username and password and, if both pass, starts a
 * WangyiLoginThread2 with them. Each failure focuses the field at fault, shows a string-resource
 * toast and returns before any network work.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

final class LoginClickListener implements View.OnClickListener {
	private NengWangyiLoginActivity activity;
	LoginClickListener (NengWangyiLoginActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		
		String username = activity.usernameInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString().trim();
		
		//check username
		if (username != null && !"".equals(username)) {
			
			if (!FormatUtil.isEmail(username)) { //not an email: must be an 11-digit phone number
				// Length is checked before the digits. A 10-character value fails here, while
				// "1380013800a" passes this check and fails in the loop; both show
				// email_rule_error.
				if (username.length() != 11) {
					activity.usernameInput.requestFocus();
					NengWangyiLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.email_rule_error));
					return;
				}
				
				// Character.isDigit also accepts non-ASCII digits such as full-width ones.
				for (int i = 0; i < username.length(); i ++) {
					char c = username.charAt(i);
					if (!Character.isDigit(c)){
						activity.usernameInput.requestFocus();
						NengWangyiLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.email_rule_error));
						return;
					}
				}
			}
		}else {
			// The value was trimmed first, so input made only of spaces counts as missing.
			activity.usernameInput.requestFocus();
			NengWangyiLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.username_required));
			return;
		}
		
		
		//check password
		if (password != null && !"".equals(password)) {
			
			//do nothing
		}else {
			// The only rule for the password is that it is non-empty after trimming; no length or
			// format is checked.
			activity.passwordInput.requestFocus();
			NengWangyiLoginActivity.showToast(activity, activity.getApplicationContext().getString(R.string.password_check));
			return;
		}
		
		// The trimmed values are passed, so spaces around the password are not sent.
		WangyiLoginThread2 loginThread = new WangyiLoginThread2(activity, username, password);
		loginThread.start();

	}
}
