package com.mobile.neng.apps.weibo.tencent;

import android.content.Context;

import java.util.HashMap;

/**
 * Static access to the Tencent weibo session of TencentWeiboClient2, for the login code.
 */
public final class TencentAuth {

	private TencentAuth() {
	}

	/**
	 * Creates the shared client if there is none yet.
	 */
	public static void init() {
		TencentWeiboClient2.getInstance();
	}

	/**
	 * The stored Tencent login (accessToken, accessTokenSecret, name, logo, nick), or null when
	 * none is stored.
	 */
	public static HashMap<String, String> loadAuthInfo(Context context) {
		return TencentWeiboClient2.loadStoredAccount(context);
	}
}
