package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthCallback;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Renren login result on the login screen: a completed authorization starts the Neng login by
 * Renren account (RenrenLoginThread).
 */
final class RenrenAuthListener implements RenrenAuthCallback {

	UserLoginActivity activity;

	RenrenAuthListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		new RenrenLoginThread(activity).start();
	}

	@Override
	public void onError(RenrenError error) {
		Toast.makeText(activity, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCancelAuth(Bundle values) {
		Toast.makeText(activity, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
	}
}
