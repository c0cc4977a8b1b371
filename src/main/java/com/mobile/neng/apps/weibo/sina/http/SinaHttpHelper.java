package com.mobile.neng.apps.weibo.sina.http;

import com.mobile.neng.apps.weibo.sina.Weibo;

/**
 * The Sina weibo session of the app: one shared Weibo client, whose token is the session's
 * token once a login has set it.
 */
public final class SinaHttpHelper {

	private static SinaHttpHelper instance;

	private Weibo weibo;

	private SinaHttpHelper() {
		this.weibo = new Weibo();
	}

	public static synchronized SinaHttpHelper getInstance() {
		if (instance == null) {
			instance = new SinaHttpHelper();
		}
		return instance;
	}

	/**
	 * Creates the shared client if there is none yet.
	 */
	public static void init() {
		getInstance();
	}

	/**
	 * Gives the shared client the app's consumer key and secret.
	 */
	public static void configure() {
		getInstance().weibo.setConsumer(Weibo.CONSUMER_KEY, Weibo.CONSUMER_SECRET);
	}

	/**
	 * init and configure in one.
	 */
	public static void initialize() {
		init();
		configure();
	}

	/**
	 * Ends the session: the shared client forgets its token.
	 */
	public static void reset() {
		getInstance().weibo.setToken(null, null);
	}

	public static Weibo getWeibo() {
		return getInstance().weibo;
	}

	/**
	 * The session's token, or null before a login.
	 */
	public final String getToken() {
		return weibo.getToken();
	}

	public final String getTokenSecret() {
		return weibo.getTokenSecret();
	}

	/**
	 * Same as getTokenSecret(); the name activity/WeiboFetchThread calls.
	 */
	public final String getSecret() {
		return weibo.getTokenSecret();
	}
}
