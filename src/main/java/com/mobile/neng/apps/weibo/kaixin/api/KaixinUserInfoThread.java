/*
 * Completes a Kaixin login in the background by fetching the signed-in user with the fresh token.
 * It stores uid, logo50 and name through KaixinAccount.saveUser, then posts a
 * KaixinAuthResultRunnable to the activity's UI thread carrying null on success or a
 * ServerException.
 */
package com.mobile.neng.apps.weibo.kaixin.api;

import android.app.Activity;

import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

import org.json.JSONObject;

/**
 * Reads the new session's user (/users/me.json: uid, name, logo50), saves it, and reports the
 * login's end on the UI thread.
 */
final class KaixinUserInfoThread extends Thread
{
  private final Activity activity;
  private final ResultCallback callback;

  KaixinUserInfoThread(Activity activity, ResultCallback callback)
  {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    ServerException error = null;
    // request adds the access_token that saveSession has just set, so this call runs with the new
    // session.
    String response = KaixinApi.getInstance().request(this.activity, KaixinApi.userInfoUrl, null, "GET");
    try {
      if (response == null) {
        error = new ServerException(KaixinApi.userInfoUrl, "网络错误，请重试！", null);
      } else if (ResponseParser.parseError(response) != null) {
        // parseError runs a second time here to take the message.
        error = new ServerException(KaixinApi.userInfoUrl, ResponseParser.parseError(response).getMessage(), response);
      } else {
        JSONObject user = new JSONObject(response);
        KaixinAccount.saveUser(this.activity, user.optString("uid"), user.optString("logo50"), user.optString("name"));
      }
    } catch (Exception e) {
      // Any exception while checking, parsing or saving ends as the JSON error, carrying the raw
      // response.
      error = new ServerException(KaixinApi.userInfoUrl, "JSON解析错误，请重试！", response);
    }
    if (this.callback != null) {
      this.activity.runOnUiThread(new KaixinAuthResultRunnable(this.callback, error));
    }
  }
}
