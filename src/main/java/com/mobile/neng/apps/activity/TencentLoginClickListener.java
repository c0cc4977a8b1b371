package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class TencentLoginClickListener implements View.OnClickListener {

	private UserLoginActivity activity;

	TencentLoginClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the Tencent weibo OAuth page; NengTencentMainActivity then logs in to Neng.
	 */
	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, NengTencentOauthActivity.class));
	}
}
