package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.newapi.AccessToken;
import com.mobile.neng.apps.weibo.sina.newapi.ApiException;
import com.mobile.neng.apps.weibo.sina.newapi.AuthError;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;
import com.mobile.neng.apps.weibo.sina.newapi.SinaAuthCallback;
import com.mobile.neng.apps.weibo.sina.newapi.activity.SinaLoginSuccessActivity;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

/**
 * End of a Sina weibo login started from the account page: the token is kept by the shared
 * client and saved with the user's record, then the success page opens. Errors show a retry
 * toast; a cancel does nothing.
 */
final class SinaLoginCallback implements SinaAuthCallback {
	final AccountInfoView owner;

	SinaLoginCallback(AccountInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Bundle values) {
		AccessToken accessToken = new AccessToken(values.getString("access_token"), "YOUR_SINA_APP_SECRET");
		accessToken.setExpiresIn(values.getString("expires_in"));
		NewApiClient.getInstance().setAccessToken(accessToken);
		FriendEntry friend = NewApiClient2.loadFriend(owner.context);
		NewApiClient2.saveFriend(owner.context, NewApiClient.getInstance().getAccessToken(), friend);
		SinaLoginSuccessActivity.start(owner.context);
	}

	@Override
	public void onError(AuthError error) {
		Toast.makeText(owner.context, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(ApiException exception) {
		Toast.makeText(owner.context, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
