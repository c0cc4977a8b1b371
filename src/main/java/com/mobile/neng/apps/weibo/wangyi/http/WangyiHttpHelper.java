package com.mobile.neng.apps.weibo.wangyi.http;

import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;

/**
 * Prepares the shared NetEase client before a screen reads the saved account.
 */
public final class WangyiHttpHelper {

	private WangyiHttpHelper() {
	}

	public static void initialize() {
		WangyiInit.init();
	}

	/** Drops the in-memory token, so the next request uses the saved account. */
	public static void reset() {
		WangyiInit.getHelper().setAccessToken(null, null);
	}
}
