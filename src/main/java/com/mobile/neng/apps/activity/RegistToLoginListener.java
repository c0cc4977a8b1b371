/*
 * Click listener that opens the login screen and finishes the registration activity, so pressing
 * back from login does not return to registration.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class RegistToLoginListener implements View.OnClickListener {

	/**
	 * 注册界面.
	 */
	private UserRegistActivity activity;

	/**
	 * 设置注册界面.
	 * 
	 * @param activity
	 *            注册界面
	 */
	RegistToLoginListener(UserRegistActivity activity) {
		this.activity = activity;

	}

	/**
	 * 点击事件.
	 * 
	 * @param view
	 *            View
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, UserLoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
