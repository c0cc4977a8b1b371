package com.mobile.neng.apps.weibo.sohu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.HttpResponse2;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sohu.friends.FriendPage;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAccessToken;

/**
 * 搜狐微博客户端: xAuth login and OAuth 1.0 signed calls to the Sohu weibo API (the same JSON shapes
 * as Sina's). The saved account lives in the "sohu_weibo_account" preferences.
 */
public final class SohuApi {

	/** API host; -Dneng.weibo.sohu.baseUrl points the client at a stand-in. */
	static final String BASE_URL = System.getProperty("neng.weibo.sohu.baseUrl", "https://api.t.sohu.com");

	static final String PREFS = "sohu_weibo_account";

	private String consumerKey;
	private String consumerSecret;
	private String token;
	private String tokenSecret;

	public void setConsumer(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	public void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	/** Same as setToken. */
	public void setAccessToken(String token, String tokenSecret) {
		setToken(token, tokenSecret);
	}

	public String getToken() {
		return this.token;
	}

	public String getTokenSecret() {
		return this.tokenSecret;
	}

	/**
	 * xAuth: trades user name and password for an access token (mode "client_auth"), which this
	 * client then uses. Null when the server refused.
	 */
	public SohuAccessToken requestAccessToken(String username, String password, String mode) throws WeiboException {
		Bundle params = new Bundle();
		params.putString("x_auth_username", username);
		params.putString("x_auth_password", password);
		params.putString("x_auth_mode", mode);
		String url = BASE_URL + "/oauth/access_token";
		String body = HttpUtil.openUrl(null, url, "POST",
				HttpUtil.signRequest(url, "POST", params, this.consumerKey, this.consumerSecret, null), null);
		if (body == null) {
			return null;
		}
		SohuAccessToken accessToken = SohuAccessToken.parse(HttpUtil.parseQuery(body));
		if (accessToken != null) {
			setToken(accessToken.getToken(), accessToken.getTokenSecret());
		}
		return accessToken;
	}

	/** Same as requestAccessToken. */
	public SohuAccessToken getAccessToken(String username, String password, String mode) throws WeiboException {
		return requestAccessToken(username, password, mode);
	}

	/** The signed-in user (/account/verify_credentials.json). */
	public SinaPostCallback getUserInfo() throws WeiboException {
		return new SinaPostCallback(request("GET", "/account/verify_credentials.json", new Bundle()).asJsonObject());
	}

	/** One page of the users the signed-in user follows (/statuses/friends.json). */
	public FriendPage getFriends(FriendQuery query) throws WeiboException {
		return FriendPage.parse(request("GET", "/statuses/friends.json", query.toBundle()));
	}

	/**
	 * Posts the invite text (it starts with "@name:", so the user is mentioned) as a status
	 * (/statuses/update.json). Returns the new status as JSON.
	 */
	public WeiboJsonObject sendInvite(String status) throws WeiboException {
		Bundle params = new Bundle();
		params.putString("status", status);
		return request("POST", "/statuses/update.json", params).asJsonObject();
	}

	private HttpResponse2 request(String method, String path, Bundle params) throws WeiboException {
		if (this.token != null) {
			params.putString("oauth_token", this.token);
		}
		String url = BASE_URL + path;
		String body = HttpUtil.openUrl(null, url, method,
				HttpUtil.signRequest(url, method, params, this.consumerKey, this.consumerSecret, this.tokenSecret), null);
		if (body == null) {
			throw new WeiboException("request failed: " + path);
		}
		HttpResponse2 response = new HttpResponse2(200, body);
		// Errors come back as {"error":…,"code":…}.
		try {
			WeiboJsonObject json = response.asJsonObject();
			if (json.has("error")) {
				throw new WeiboException(json.getString("error"), json.optInt("code"));
			}
		} catch (JsonException e) {
			throw new WeiboException(e);
		}
		return response;
	}

	/** Saves the access token pair; false when it could not be written. */
	public static boolean saveAccessToken(Context context, SohuAccessToken accessToken) {
		if (accessToken == null) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("access_token", accessToken.getToken());
		editor.putString("access_token_secret", accessToken.getTokenSecret());
		if (accessToken.getUserId() != null) {
			editor.putString("uid", accessToken.getUserId());
		}
		if (accessToken.getScreenName() != null) {
			editor.putString("nick", accessToken.getScreenName());
		}
		return editor.commit();
	}

	/** Saves the token pair with the user it belongs to: nickname, avatar URL and id. */
	public static boolean saveLogin(Context context, SohuAccessToken accessToken, String nick, String logo, String uid) {
		if (accessToken == null) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("access_token", accessToken.getToken());
		editor.putString("access_token_secret", accessToken.getTokenSecret());
		editor.putString("nick", nick);
		editor.putString("logo", logo);
		editor.putString("uid", uid);
		return editor.commit();
	}

	/** The saved token pair, or null. */
	public static SohuAccessToken loadAccessToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("access_token", null);
		String secret = prefs.getString("access_token_secret", null);
		if (token == null || secret == null) {
			return null;
		}
		return new SohuAccessToken(token, secret);
	}

	/** Same as loadAccessToken. */
	public static SohuAccessToken readAccessToken(Context context) {
		return loadAccessToken(context);
	}

	/** Forgets the saved account. */
	public static void logout(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
