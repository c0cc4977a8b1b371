/*
 * Login button listener for the Sohu Weibo screen. It needs a username that is an email address or
 * an 11-digit number, then a password, and only then starts the login thread with both values.
 * Each failed check focuses the field at fault and shows a message.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * 点击搜狐微博登录事件监听器
 */
final class SohuLoginClickListener implements View.OnClickListener {
	
	private SohuWeiboLoginActivity activity;
	
	SohuLoginClickListener(SohuWeiboLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String username = activity.usernameInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString().trim();
		if (username == null || "".equals(username)) {
			activity.usernameInput.requestFocus();
			SohuWeiboLoginActivity.showMessage(activity, activity.getApplicationContext().getString(R.string.input_username));
		} else {
			if(!FormatUtil.isEmail(username)){
				// 不是邮箱，验证手机号格式
				if(username.length() != 11){
					activity.usernameInput.requestFocus();
					SohuWeiboLoginActivity.showMessage(activity, activity.getApplicationContext().getString(R.string.username_format_wrong));
					return ;
				} else{
					// 验证是否全部是数字
					for(int i=0;i<username.length();i++){
						if(!Character.isDigit(username.charAt(i))){
							activity.usernameInput.requestFocus();
							SohuWeiboLoginActivity.showMessage(activity, activity.getApplicationContext().getString(R.string.username_format_wrong));
							return ;
						}
					}
				}
			}
			if (password == null || "".equals(password)) {
				activity.passwordInput.requestFocus();
				SohuWeiboLoginActivity.showMessage(activity, activity.getApplicationContext().getString(R.string.input_password));
			} else {
				// Both values were trimmed above, so surrounding spaces are not sent.
				new SohuLoginThread(activity, username, password).start();
			}
		}
	}

}
