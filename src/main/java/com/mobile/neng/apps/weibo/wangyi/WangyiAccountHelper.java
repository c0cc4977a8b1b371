package com.mobile.neng.apps.weibo.wangyi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiAccount;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendsResult;

import java.util.HashMap;

/**
 * 网易微博客户端: xAuth login and OAuth 1.0 signed calls to the NetEase weibo API (Sina-style JSON).
 * The saved account lives in the "wangyi_weibo_account" preferences.
 */
public final class WangyiAccountHelper {

	/** API host; -Dneng.weibo.wangyi.baseUrl points the client at a stand-in. */
	static final String BASE_URL = System.getProperty("neng.weibo.wangyi.baseUrl", "https://api.t.163.com");

	private static final String PREFS = "wangyi_weibo_account";

	private final String consumerKey;
	private final String consumerSecret;
	private String accessToken;
	private String accessSecret;

	public WangyiAccountHelper(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	public void setAccessToken(String accessToken, String accessSecret) {
		this.accessToken = accessToken;
		this.accessSecret = accessSecret;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getAccessSecret() {
		return this.accessSecret;
	}

	/**
	 * xAuth: trades account and password for an access token (mode "client_auth"), which this
	 * client then uses. Null when the server refused.
	 */
	public WangyiAccount login(String account, String password, String mode) throws WeiboException {
		Bundle params = new Bundle();
		params.putString("x_auth_username", account);
		params.putString("x_auth_password", password);
		params.putString("x_auth_mode", mode);
		String url = BASE_URL + "/oauth/access_token";
		String body = HttpUtil.openUrl(null, url, "POST",
				HttpUtil.signRequest(url, "POST", params, this.consumerKey, this.consumerSecret, null), null);
		if (body == null) {
			return null;
		}
		Bundle values = HttpUtil.parseQuery(body);
		String token = values.getString("oauth_token");
		String secret = values.getString("oauth_token_secret");
		if (token == null || secret == null) {
			return null;
		}
		setAccessToken(token, secret);
		return new WangyiAccount(token, secret);
	}

	/** The signed-in user (/account/verify_credentials.json). */
	public WangyiFriendItem fetchUserInfo() throws WeiboException {
		try {
			return new WangyiFriendItem(request("GET", "/account/verify_credentials.json", new Bundle()));
		} catch (JsonException e) {
			throw new WeiboException(e);
		}
	}

	/** Same as fetchUserInfo. */
	public WangyiFriendItem getFriendItem() throws WeiboException {
		return fetchUserInfo();
	}

	/** One page of the users the signed-in user follows (/statuses/friends.json). */
	public WangyiFriendsResult getFriends(PagedQuery query) throws WeiboException {
		Bundle params = new Bundle();
		for (String[] pair : query.toParams()) {
			params.putString(pair[0], pair[1]);
		}
		return WangyiFriendsResult.parse(request("GET", "/statuses/friends.json", params));
	}

	/** Posts the invite text (it starts with "@name:") as a status (/statuses/update.json). */
	public WeiboJsonObject sendInvite(String status) throws WeiboException {
		Bundle params = new Bundle();
		params.putString("status", status);
		return request("POST", "/statuses/update.json", params);
	}

	private WeiboJsonObject request(String method, String path, Bundle params) throws WeiboException {
		if (this.accessToken != null) {
			params.putString("oauth_token", this.accessToken);
		}
		String url = BASE_URL + path;
		String body = HttpUtil.openUrl(null, url, method,
				HttpUtil.signRequest(url, method, params, this.consumerKey, this.consumerSecret, this.accessSecret), null);
		if (body == null) {
			throw new WeiboException("request failed: " + path);
		}
		try {
			WeiboJsonObject json = new WeiboJsonObject(body);
			// Errors come back as {"error":…,"error_code":…}.
			if (json.has("error")) {
				throw new WeiboException(json.getString("error"), json.optInt("error_code"));
			}
			return json;
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + body, e);
		}
	}

	/**
	 * Saves the token pair with the user it belongs to; false without a token or when it could
	 * not be written.
	 */
	public static boolean saveAccount(Context context, WangyiAccount account, String nick, String logo, String uid) {
		if (account == null || account.getAccessToken() == null || account.getAccessSecret() == null) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("access_token", account.getAccessToken());
		editor.putString("access_token_secret", account.getAccessSecret());
		editor.putString("nick", nick);
		editor.putString("logo", logo);
		editor.putString("uid", uid);
		return editor.commit();
	}

	/** saveAccount with the arguments in the order uid, logo, nick. */
	public static boolean bindAccount(Context context, WangyiAccount account, String uid, String logo, String nick) {
		return saveAccount(context, account, nick, logo, uid);
	}

	/**
	 * The saved account as accessToken, accessTokenSecret, uid, logo and nick; null when none is
	 * saved.
	 */
	public static HashMap<String, String> loadAuthInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("access_token", null);
		if (token == null) {
			return null;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("accessToken", token);
		info.put("accessTokenSecret", prefs.getString("access_token_secret", null));
		info.put("uid", prefs.getString("uid", null));
		info.put("logo", prefs.getString("logo", null));
		info.put("nick", prefs.getString("nick", null));
		return info;
	}

	/** Same as loadAuthInfo. */
	public static HashMap<String, String> loadAccount(Context context) {
		return loadAuthInfo(context);
	}

	/** Same as loadAuthInfo. */
	public static HashMap<String, String> loadStoredAccount(Context context) {
		return loadAuthInfo(context);
	}

	/** The saved token pair, or null. */
	public static WangyiAccount loadAccessToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("access_token", null);
		String secret = prefs.getString("access_token_secret", null);
		if (token == null || secret == null) {
			return null;
		}
		return new WangyiAccount(token, secret);
	}

	/** Forgets the saved account. */
	public static void logout(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
