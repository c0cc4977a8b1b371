package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

	private UserLoginActivity activity;

	RegisterClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the registration screen in place of the login screen; its Back and its login link
	 * come back here.
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, UserRegistActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
