package com.mobile.neng.apps.weibo.sina.newapi;

/**
 * The token the login answer (access_token, expires_in) or the stored login gives.
 */
public final class AccessToken extends SinaToken {

	public AccessToken(String accessToken, String accessTokenSecret) {
		super(accessToken, accessTokenSecret);
	}
}
