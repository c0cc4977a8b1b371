package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.weibo.renren.Renren;

/**
 * On each tap, creates a new Renren client from the key, secret and app id strings given here. It
 * starts login from the login activity, with results going to renrenCallback.
 */
final class RenrenLoginClickListener3 implements View.OnClickListener {
	private UserLoginActivity owner;
	
	RenrenLoginClickListener3(final UserLoginActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		// Each tap replaces any client created by an earlier tap.
		this.owner.renren = new Renren("YOUR_RENREN_API_KEY",
		        "YOUR_RENREN_SECRET_KEY",
		        "YOUR_RENREN_APP_ID", this.owner);
		this.owner.renren.login(this.owner, this.owner.renrenCallback);
	}
}
