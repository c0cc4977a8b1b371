/*
 * Handles the result of the weibo authorisation started from a SinaLoginClickListener. On success
 * it turns the returned bundle into an AccessToken, installs it on the NewApiClient singleton,
 * stores the friend entry with that token and opens SinaLoginSuccessActivity. Both error callbacks
 * show the same short 'sorry, login failed, please retry' toast, and a cancel does nothing. Every
 * context used is reached through loginActivity.owner.activity.context.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.newapi.AccessToken;
import com.mobile.neng.apps.weibo.sina.newapi.ApiException;
import com.mobile.neng.apps.weibo.sina.newapi.AuthError;
import com.mobile.neng.apps.weibo.sina.newapi.AuthListener;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;
import com.mobile.neng.apps.weibo.sina.newapi.activity.SinaLoginSuccessActivity;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

final class SinaLoginListener2 implements AuthListener {
    private SinaLoginClickListener loginActivity;

    SinaLoginListener2(SinaLoginClickListener loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onComplete(Bundle bundle) {
        // Both values are read as strings; Bundle.getString yields null for a missing key.
        String access_Token = bundle.getString("access_token");
        String expires_in = bundle.getString("expires_in");
        AccessToken accessToken = new AccessToken(access_Token, "YOUR_SINA_APP_SECRET");
        accessToken.setExpiresIn(expires_in);
        NewApiClient apiClient = NewApiClient.getInstance();
        // The token is installed before saveFriend, which reads it back from the singleton.
        apiClient.setAccessToken(accessToken);
        // The loaded friend entry is passed as-is to saveFriend along with the new token.
        FriendEntry friend = NewApiClient2.loadFriend(loginActivity.owner.activity.context);

        NewApiClient2.saveFriend(loginActivity.owner.activity.context, NewApiClient.getInstance().getAccessToken(), friend);
        SinaLoginSuccessActivity.start(loginActivity.owner.activity.context);
    }

    public void onError(AuthError exception) {
        Toast.makeText(loginActivity.owner.activity.context, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
    }

    public void onError(ApiException throwable) {
        Toast.makeText(loginActivity.owner.activity.context, "对不起，登陆失败，请重试..", Toast.LENGTH_SHORT).show();
    }

    public void onCancel() {
    }
}
