package com.mobile.neng.apps.weibo.renren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 人人网客户端: OAuth 2.0 授权 (网页对话框), 会话保存, 以及对 REST 接口 (restserver.do) 的签名请求.
 * The session (access token, expiry, user id) lives in the "renren_sdk_config" preferences, so any
 * instance built later finds it again.
 */
public final class Renren implements Parcelable {

	/** REST host; -Dneng.weibo.renren.baseUrl points the client at a stand-in. */
	static final String BASE_URL = System.getProperty("neng.weibo.renren.baseUrl", "https://api.renren.com");

	/** OAuth host; -Dneng.weibo.renren.authUrl points the login page at a stand-in. */
	static final String AUTH_BASE_URL = System.getProperty("neng.weibo.renren.authUrl", "https://graph.renren.com");

	static final String RESTSERVER_URL = BASE_URL + "/restserver.do";

	static final String AUTHORIZE_URL = AUTH_BASE_URL + "/oauth/authorize";

	/** The page the login page redirects to; its fragment carries access_token and expires_in. */
	static final String REDIRECT_URL = "http://graph.renren.com/oauth/login_success.html";

	static final String[] DEFAULT_PERMISSIONS = { "publish_feed", "create_album", "photo_upload", "read_user_album", "status_update" };

	private static final String PREFS = "renren_sdk_config";

	public static final Parcelable.Creator<Renren> CREATOR = new RenrenCreator();

	private String apiKey;
	private String secret;
	private String appId;

	private String accessToken;
	private long expireTime;
	private long userId;

	private Context context;

	public Renren(String apiKey, String secret, String appId, Context context) {
		this.apiKey = apiKey;
		this.secret = secret;
		this.appId = appId;
		init(context);
	}

	Renren(Parcel in) {
		this.apiKey = in.readString();
		this.secret = in.readString();
		this.appId = in.readString();
		this.accessToken = in.readString();
		this.expireTime = in.readLong();
		this.userId = in.readLong();
	}

	/**
	 * Binds the client to a context and restores a saved session. Needed after the client comes
	 * out of a Parcel.
	 */
	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("renren_token_access_token", null);
		if (token != null) {
			this.accessToken = token;
			this.expireTime = prefs.getLong("renren_token_expire_time", 0L);
			this.userId = prefs.getLong("renren_token_user_id", 0L);
		}
	}

	/**
	 * A client rebuilt from what the last successful authorization stored, or null when there is
	 * none.
	 */
	public static Renren restore(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String key = prefs.getString("renren_app_api_key", null);
		if (key == null || prefs.getString("renren_token_access_token", null) == null) {
			return null;
		}
		return new Renren(key, prefs.getString("renren_app_secret", null), prefs.getString("renren_app_id", null), context);
	}

	public boolean isLoggedIn() {
		return this.accessToken != null && (this.expireTime == 0L || System.currentTimeMillis() < this.expireTime);
	}

	/** The OAuth 2.0 access token doubles as the session key of the REST API. */
	public String getSessionKey() {
		return this.accessToken;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public long getUserId() {
		return this.userId;
	}

	public void authorize(Activity activity, RenrenAuthListener listener) {
		authorize(activity, DEFAULT_PERMISSIONS, listener);
	}

	/** Same as {@link #authorize(Activity, RenrenAuthListener)}. */
	public void login(Activity activity, RenrenAuthListener listener) {
		authorize(activity, DEFAULT_PERMISSIONS, listener);
	}

	/**
	 * Shows the Renren login page in a dialog over the activity. The listener hears onComplete
	 * with access_token, expires_in and user_id, onError, or onCancel when the user backs out.
	 */
	public void authorize(Activity activity, String[] permissions, RenrenAuthListener listener) {
		Bundle params = new Bundle();
		params.putString("client_id", this.apiKey);
		params.putString("redirect_uri", REDIRECT_URL);
		params.putString("response_type", "token");
		params.putString("display", "touch");
		if (permissions != null && permissions.length > 0) {
			params.putString("scope", TextUtils.join(" ", permissions));
		}
		String url = AUTHORIZE_URL + "?" + HttpUtil.encodeParams(params);
		new RenrenAuthDialog(activity, url, this, listener).show();
	}

	/**
	 * Takes the values of a finished authorization (access_token, expires_in in seconds) and
	 * saves the session. The user id is the number after the last '-' of the token.
	 */
	boolean onAuthorized(Bundle values) {
		String token = values.getString("access_token");
		if (TextUtils.isEmpty(token)) {
			return false;
		}
		this.accessToken = token;
		String expires = values.getString("expires_in");
		this.expireTime = 0L;
		if (!TextUtils.isEmpty(expires) && TextUtils.isDigitsOnly(expires) && !"0".equals(expires)) {
			this.expireTime = System.currentTimeMillis() + Long.parseLong(expires) * 1000L;
		}
		int dash = token.lastIndexOf('-');
		if (dash >= 0 && dash < token.length() - 1 && TextUtils.isDigitsOnly(token.substring(dash + 1))) {
			this.userId = Long.parseLong(token.substring(dash + 1));
		}
		values.putLong("user_id", this.userId);
		values.putString("session_key", this.accessToken);
		SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("renren_app_api_key", this.apiKey);
		editor.putString("renren_app_secret", this.secret);
		editor.putString("renren_app_id", this.appId);
		editor.putString("renren_token_access_token", this.accessToken);
		editor.putLong("renren_token_expire_time", this.expireTime);
		editor.putLong("renren_token_user_id", this.userId);
		return editor.commit();
	}

	/**
	 * Result of an authorization run through startActivityForResult: an OK result carries the
	 * same extras as the login page (access_token, expires_in) and is saved; other results leave
	 * the session as it is.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			onAuthorized(data.getExtras());
		}
	}

	/**
	 * Calls one REST method synchronously. params must hold "method"; api_key, v, format, call_id,
	 * access_token and sig are added here. Returns the JSON body, or null when the call failed.
	 */
	public String request(Bundle params) {
		return HttpUtil.openUrl(this.context, RESTSERVER_URL, "POST", signed(params), null);
	}

	/**
	 * photos.upload: sends the picture as the multipart part "upload" with an optional caption.
	 * Returns the JSON body ({"pid":…,"src":…}), or null when the call failed.
	 */
	public String uploadPhoto(InputStream photo, String caption) {
		Bundle params = new Bundle();
		params.putString("method", "photos.upload");
		if (caption != null) {
			params.putString("caption", caption);
		}
		HashMap<String, Object> files = new HashMap<String, Object>();
		files.put("upload", photo);
		return HttpUtil.openUrl(this.context, RESTSERVER_URL, "POST", signed(params), files);
	}

	/** The params plus api_key, v, format, call_id, access_token and their sig. */
	private Bundle signed(Bundle params) {
		params.putString("api_key", this.apiKey);
		params.putString("v", "1.0");
		params.putString("format", "JSON");
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		if (this.accessToken != null) {
			params.putString("access_token", this.accessToken);
		}
		params.remove("sig");
		params.putString("sig", sign(params, this.secret));
		return params;
	}

	/** md5 of the "k=v" pairs sorted by key, concatenated, then the secret. */
	static String sign(Bundle params, String secret) {
		ArrayList<String> pairs = new ArrayList<String>();
		for (String key : params.keySet()) {
			pairs.add(key + "=" + params.getString(key));
		}
		Collections.sort(pairs);
		StringBuilder sb = new StringBuilder();
		for (String pair : pairs) {
			sb.append(pair);
		}
		sb.append(secret);
		String sig = Md5Util.md5(sb.toString());
		return sig == null ? "" : sig.toLowerCase();
	}

	/** Logs out: forgets the session and the saved user, and drops the login page's cookies. */
	public void logout(Context context) {
		this.accessToken = null;
		this.expireTime = 0L;
		this.userId = 0L;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
		try {
			CookieManager.getInstance().removeAllCookies(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the signed-in Renren user (id, nickname, avatar) for the app's own login; false when
	 * it could not be written.
	 */
	public static boolean login(Context context, String userId, String nickName, String iconUrl) {
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("renren_user_uid", userId);
		editor.putString("renren_user_name", userId);
		editor.putString("renren_user_nick", nickName);
		editor.putString("renren_user_logo", iconUrl);
		return editor.commit();
	}

	/**
	 * The saved account as accessToken, accessTokenSecret (always null: OAuth 2.0 has none), name,
	 * logo, nick and uid; null when no user was saved.
	 */
	public static HashMap<String, String> loadAuthInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString("renren_user_uid", null);
		if (uid == null) {
			return null;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("accessToken", prefs.getString("renren_token_access_token", null));
		info.put("accessTokenSecret", null);
		info.put("name", prefs.getString("renren_user_name", null));
		info.put("logo", prefs.getString("renren_user_logo", null));
		info.put("nick", prefs.getString("renren_user_nick", null));
		info.put("uid", uid);
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.apiKey);
		dest.writeString(this.secret);
		dest.writeString(this.appId);
		dest.writeString(this.accessToken);
		dest.writeLong(this.expireTime);
		dest.writeLong(this.userId);
	}
}
