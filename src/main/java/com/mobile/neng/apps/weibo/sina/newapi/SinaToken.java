package com.mobile.neng.apps.weibo.sina.newapi;

import java.io.Serializable;

/**
 * An OAuth 2.0 token of the Sina weibo API version 2, with the app secret it goes with and its
 * lifetime in seconds.
 */
public class SinaToken implements Serializable {

	private String accessToken;
	private String accessTokenSecret;
	private String expiresIn;

	public SinaToken(String accessToken, String accessTokenSecret) {
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final String getAccessTokenSecret() {
		return accessTokenSecret;
	}

	public final String getExpiresIn() {
		return expiresIn;
	}

	public final void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
