package com.mobile.neng.apps.weibo.sohu.oauth;

import com.mobile.neng.apps.weibo.sohu.SohuApi;

/**
 * The app's Sohu weibo OAuth setup: consumer key and secret, and the one SohuApi that every screen
 * shares, whose token getToken and getTokenSecret report.
 */
public final class SohuAuth {

	static final String CONSUMER_KEY = "YOUR_SOHU_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_SOHU_CONSUMER_SECRET";

	private static SohuAuth instance;

	private final SohuApi api = new SohuApi();

	private SohuAuth() {
		this.api.setConsumer(CONSUMER_KEY, CONSUMER_SECRET);
	}

	public static synchronized SohuAuth getInstance() {
		if (instance == null) {
			instance = new SohuAuth();
		}
		return instance;
	}

	/** Makes sure the shared client exists with the app's consumer key. */
	public static void init() {
		getInstance();
	}

	/** Same as init. */
	public static void configure() {
		getInstance();
	}

	public static SohuApi getApi() {
		return getInstance().api;
	}

	/** Token of the shared client; null before a login or a restored token. */
	public String getToken() {
		return this.api.getToken();
	}

	public String getTokenSecret() {
		return this.api.getTokenSecret();
	}
}
