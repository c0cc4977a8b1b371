package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class NengWangyiLoginClickListener implements View.OnClickListener {

	private UserLoginActivity activity;

	NengWangyiLoginClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the NetEase weibo account login screen, which then logs in to Neng (ssoCode 7), as the
	 * Sina entry opens NengSinaLoginActivity.
	 */
	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, NengWangyiLoginActivity.class));
	}
}
