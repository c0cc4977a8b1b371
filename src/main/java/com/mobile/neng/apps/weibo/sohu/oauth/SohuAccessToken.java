package com.mobile.neng.apps.weibo.sohu.oauth;

import android.os.Bundle;

/**
 * An OAuth 1.0 access token pair of Sohu weibo, with the user it belongs to when the server said.
 */
public final class SohuAccessToken {

	private final String token;
	private final String tokenSecret;
	private String userId;
	private String screenName;

	public SohuAccessToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	/** From the form-encoded answer of /oauth/access_token; null without token and secret. */
	public static SohuAccessToken parse(Bundle values) {
		String token = values.getString("oauth_token");
		String secret = values.getString("oauth_token_secret");
		if (token == null || secret == null) {
			return null;
		}
		SohuAccessToken accessToken = new SohuAccessToken(token, secret);
		accessToken.userId = values.getString("user_id");
		accessToken.screenName = values.getString("screen_name");
		return accessToken;
	}

	public String getToken() {
		return this.token;
	}

	public String getTokenSecret() {
		return this.tokenSecret;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getScreenName() {
		return this.screenName;
	}
}
