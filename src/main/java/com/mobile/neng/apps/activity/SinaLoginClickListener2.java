package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.weibo.sina.newapi.AccessToken;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;

final class SinaLoginClickListener2 implements View.OnClickListener {

	private UserLoginActivity activity;

	SinaLoginClickListener2(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * With a stored Sina token the Neng login by Sina account starts at once (SinaSdkLoginThread);
	 * without one the Sina account login screen opens, which logs in to Neng after it.
	 */
	@Override
	public final void onClick(View view) {
		AccessToken token = NewApiClient2.loadToken(activity);
		if (token != null) {
			activity.sinaApi.setAccessToken(token);
			new SinaSdkLoginThread(activity).start();
		} else {
			activity.startActivity(new Intent(activity, NengSinaLoginActivity.class));
		}
	}
}
