package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.weibo.sohu.activity.SohuWeiboFollowedActivity;
import com.mobile.neng.apps.weibo.sohu.SohuApi;

final class SohuWeiboClickListener implements View.OnClickListener {

	private UserInfoPanel owner;

	SohuWeiboClickListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * A stored Sohu access token opens the followed friends screen; otherwise the Sohu login
	 * screen, which opens it after logging in.
	 */
	@Override
	public final void onClick(View v) {
		if (SohuApi.loadAccessToken(owner.context) != null) {
			owner.context.startActivity(new Intent(owner.context, SohuWeiboFollowedActivity.class));
		} else {
			owner.context.startActivity(new Intent(owner.context, SohuWeiboLoginActivity.class));
		}
	}
}
