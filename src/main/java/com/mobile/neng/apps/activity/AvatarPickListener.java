/*
 * Click listener for the registration screen that opens DialogFactory's phone-edit dialog, passing
 * the activity's loginLink, an empty initial text and a NoteTextListener that receives this
 * listener.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;

final class AvatarPickListener implements View.OnClickListener {

	/**
	 * 注册界面.
	 */
	final UserRegistActivity activity;

	/**
	 * 设置注册界面.
	 * 
	 * @param activity
	 *            注册界面
	 */
	AvatarPickListener(UserRegistActivity activity) {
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
		DialogFactory.createPhoneEditDialog(activity, activity.loginLink, "",
				new NoteTextListener(this)).show();

	}
}
