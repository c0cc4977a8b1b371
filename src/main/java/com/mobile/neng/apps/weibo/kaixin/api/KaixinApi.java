package com.mobile.neng.apps.weibo.kaixin.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 开心网客户端: OAuth 2.0 授权 (网页对话框) and calls to the REST API with the access token. One
 * instance per process; the session is kept in the "kaixin_sdk_storage" preferences.
 */
public final class KaixinApi
{
  /** API host; -Dneng.weibo.kaixin.baseUrl points the client at a stand-in. */
  static final String BASE_URL = System.getProperty("neng.weibo.kaixin.baseUrl", "https://api.kaixin001.com");

  static final String AUTHORIZE_URL = BASE_URL + "/oauth2/authorize";

  /** Page the login page redirects to; its fragment carries access_token and expires_in. */
  static final String REDIRECT_URL = "http://www.kaixin001.com/oauth2/login_success.html";

  static final String PREFS = "kaixin_sdk_storage";

  /** The signed-in user's friends (start, num). */
  public static String friendsUrl = "/friends/me.json";

  static String userInfoUrl = "/users/me.json";

  private static String appKey = "YOUR_KAIXIN_APP_KEY";

  private static KaixinApi instance;

  private String accessToken;
  private long expireTime;

  private KaixinApi()
  {
  }

  public static synchronized KaixinApi getInstance()
  {
    if (instance == null) {
      instance = new KaixinApi();
    }
    return instance;
  }

  /** Restores the saved session, if any. */
  public void loadSession(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    this.accessToken = prefs.getString("kaixin_sdk_storage_access_token", null);
    this.expireTime = prefs.getLong("kaixin_sdk_storage_expires", 0L);
  }

  public boolean isSessionValid()
  {
    return this.accessToken != null && (this.expireTime == 0L || System.currentTimeMillis() < this.expireTime);
  }

  public String getAccessToken()
  {
    return this.accessToken;
  }

  /**
   * Shows the Kaixin login page over the activity that context must be. The callback hears
   * onStart when the page shows, then onSuccess and onFinish once the session and the user's
   * profile are saved, or onError.
   */
  public void authorize(Context context, String[] permissions, ResultCallback callback)
  {
    Bundle params = new Bundle();
    params.putString("response_type", "token");
    params.putString("client_id", appKey);
    params.putString("redirect_uri", REDIRECT_URL);
    params.putString("display", "page");
    if (permissions != null && permissions.length > 0) {
      params.putString("scope", TextUtils.join(" ", permissions));
    }
    String url = AUTHORIZE_URL + "?" + HttpUtil.encodeParams(params);
    if (callback != null) {
      callback.onStart();
    }
    new KaixinAuthDialog((Activity) context, url, callback).show();
  }

  /** Saves the token that the login page returned; false when it carries none. */
  boolean saveSession(Context context, Bundle values)
  {
    String token = values.getString("access_token");
    if (TextUtils.isEmpty(token)) {
      return false;
    }
    this.accessToken = token;
    this.expireTime = 0L;
    String expires = values.getString("expires_in");
    if (!TextUtils.isEmpty(expires) && TextUtils.isDigitsOnly(expires) && !"0".equals(expires)) {
      this.expireTime = System.currentTimeMillis() + Long.parseLong(expires) * 1000L;
    }
    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
    editor.putString("kaixin_sdk_storage_access_token", this.accessToken);
    editor.putLong("kaixin_sdk_storage_expires", this.expireTime);
    return editor.commit();
  }

  /**
   * Calls one API path (e.g. "/records/add.json") with the access token; a null httpMethod posts.
   * Returns the JSON body, or null when the call failed.
   */
  public String request(Context context, String url, Bundle params, String httpMethod)
  {
    if (params == null) {
      params = new Bundle();
    }
    if (this.accessToken != null) {
      params.putString("access_token", this.accessToken);
    }
    return HttpUtil.openUrl(context, BASE_URL + url, httpMethod == null ? "POST" : httpMethod, params, null);
  }

  /**
   * Posts a record (/records/add.json) with a picture, sent as the multipart part "pic".
   */
  public String uploadRecord(Context context, String content, InputStream picture)
  {
    Bundle params = new Bundle();
    params.putString("content", content);
    if (this.accessToken != null) {
      params.putString("access_token", this.accessToken);
    }
    HashMap<String, Object> files = new HashMap<String, Object>();
    if (picture != null) {
      files.put("pic", picture);
    }
    return HttpUtil.openUrl(context, BASE_URL + "/records/add.json", "POST", params, files);
  }

  /** Logs out: forgets the session and the saved user, and drops the login page's cookies. */
  public static void logout(Context context)
  {
    KaixinApi api = getInstance();
    api.accessToken = null;
    api.expireTime = 0L;
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    try {
      CookieManager.getInstance().removeAllCookies(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
