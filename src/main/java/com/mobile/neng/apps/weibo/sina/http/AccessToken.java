package com.mobile.neng.apps.weibo.sina.http;

import java.io.Serializable;

/**
 * An OAuth 1.0 access token of Sina weibo: token, token secret and the user it belongs to.
 */
public final class AccessToken implements Serializable {

	private String token;
	private String tokenSecret;
	private String userId;

	public AccessToken(String token, String tokenSecret, String userId) {
		this.token = token;
		this.tokenSecret = tokenSecret;
		this.userId = userId;
	}

	public final String getToken() {
		return token;
	}

	public final String getTokenSecret() {
		return tokenSecret;
	}

	/**
	 * Same as getTokenSecret().
	 */
	public final String getSecret() {
		return tokenSecret;
	}

	public final String getUserId() {
		return userId;
	}

	/**
	 * Same as getUserId().
	 */
	public final String getUid() {
		return userId;
	}
}
