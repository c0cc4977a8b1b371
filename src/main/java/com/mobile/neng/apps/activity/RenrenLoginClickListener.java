package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.view.View;

import com.mobile.neng.apps.weibo.renren.Renren;

final class RenrenLoginClickListener implements View.OnClickListener {

	private UserInfoPanel owner;

	RenrenLoginClickListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Authorizes with Renren; RenrenLoginCallback then opens the Renren friends screen. The
	 * panel's context must be an Activity.
	 */
	@Override
	public final void onClick(View v) {
		owner.renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY",
				"YOUR_RENREN_APP_ID", owner.context);
		owner.renren.authorize((Activity) owner.context, owner.renrenListener);
	}
}
