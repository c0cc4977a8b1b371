package com.mobile.neng.apps.weibo.wangyi.client;

import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;

/**
 * The app's NetEase weibo setup: consumer key and secret, and the one WangyiAccountHelper that
 * every screen shares, whose token getAccessToken and getAccessSecret report.
 */
public final class WangyiInit {

	static final String CONSUMER_KEY = "YOUR_WANGYI_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_WANGYI_CONSUMER_SECRET";

	private static WangyiInit instance;

	private final WangyiAccountHelper helper = new WangyiAccountHelper(CONSUMER_KEY, CONSUMER_SECRET);

	private WangyiInit() {
	}

	public static synchronized WangyiInit getInstance() {
		if (instance == null) {
			instance = new WangyiInit();
		}
		return instance;
	}

	/** Makes sure the shared client exists. */
	public static void init() {
		getInstance();
	}

	/** Same as init. */
	public static void initialize() {
		getInstance();
	}

	/** Same as init. */
	public static void configure() {
		getInstance();
	}

	public static WangyiAccountHelper getHelper() {
		return getInstance().helper;
	}

	/** Same as getHelper. */
	public static WangyiAccountHelper getAccountHelper() {
		return getInstance().helper;
	}

	/** Same as getHelper. */
	public static WangyiAccountHelper getClient() {
		return getInstance().helper;
	}

	/** Token of the shared client; null before a login or a restored token. */
	public String getAccessToken() {
		return this.helper.getAccessToken();
	}

	public String getAccessSecret() {
		return this.helper.getAccessSecret();
	}
}
