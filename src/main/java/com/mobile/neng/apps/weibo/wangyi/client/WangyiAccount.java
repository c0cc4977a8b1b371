/*
 * Holds an access token and its secret, both set once in the constructor and only read afterwards;
 * neither value is checked for null.
 */
package com.mobile.neng.apps.weibo.wangyi.client;

/**
 * An OAuth 1.0 access token pair of NetEase weibo.
 */
public final class WangyiAccount {

	private final String accessToken;
	private final String accessSecret;

	public WangyiAccount(String accessToken, String accessSecret) {
		this.accessToken = accessToken;
		this.accessSecret = accessSecret;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getAccessSecret() {
		return this.accessSecret;
	}
}
