/*
 * Receives the Sina authorization result on the login screen. Both error callbacks show the same
 * retry toast. A cancel does nothing.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.newapi.AccessToken;
import com.mobile.neng.apps.weibo.sina.newapi.ApiException;
import com.mobile.neng.apps.weibo.sina.newapi.AuthError;
import com.mobile.neng.apps.weibo.sina.newapi.SinaAuthCallback;

/**
 * Sina authorization result on the login screen: the token goes to the shared client and the
 * Neng login by Sina account starts (SinaSdkLoginThread).
 */
final class SinaAuthListener implements SinaAuthCallback {

	private UserLoginActivity activity;

	SinaAuthListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// The token string is read from the bundle key access_token and paired with a fixed secret
		// string. The raw expires_in text is passed on as it is.
		AccessToken accessToken = new AccessToken(values.getString("access_token"), "YOUR_SINA_APP_SECRET");
		accessToken.setExpiresIn(values.getString("expires_in"));
		activity.sinaApi.setAccessToken(accessToken);
		// The token is set on the client before this thread starts, so it is already in place when
		// the login runs.
		new SinaSdkLoginThread(activity).start();
	}

	@Override
	public void onError(AuthError error) {
		Toast.makeText(activity, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(ApiException exception) {
		Toast.makeText(activity, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
