/*
 * Watches the login WebView's navigations and ends the Kaixin login when one reaches REDIRECT_URL.
 * The redirect's query and fragment parameters are merged and the dialog is dismissed. A token
 * saved through KaixinApi.saveSession hands the rest of the login to KaixinUserInfoThread;
 * otherwise, or when a page fails to load, the callback hears onError.
 */
package com.mobile.neng.apps.weibo.kaixin.api;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

/**
 * At the redirect page: saves the token and lets KaixinUserInfoThread finish the login, or
 * reports the page's error.
 */
final class KaixinAuthWebViewClient extends WebViewClient
{
  private final KaixinAuthDialog dialog;

  KaixinAuthWebViewClient(KaixinAuthDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning false lets the WebView load every other page of the login flow itself.
    if (!url.startsWith(KaixinApi.REDIRECT_URL)) {
      return false;
    }
    Uri uri = Uri.parse(url);
    Bundle values = HttpUtil.parseQuery(uri.getEncodedQuery());
    // Fragment values go in last, so on a duplicate key they override the query's.
    values.putAll(HttpUtil.parseQuery(uri.getEncodedFragment()));
    this.dialog.dismiss();
    // saveSession returns false for a missing token or a failed write, and that is reported like
    // the page's own error.
    if (values.getString("error") == null && KaixinApi.getInstance().saveSession(this.dialog.activity, values)) {
      // onSuccess and onFinish come later from KaixinUserInfoThread, once the profile is read.
      new KaixinUserInfoThread(this.dialog.activity, this.dialog.callback).start();
    } else if (this.dialog.callback != null) {
      String message = values.getString("error_description");
      this.dialog.callback.onError(new ServerException(url, message == null ? "授权失败" : message, null));
    }
    return true;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    this.dialog.dismiss();
    if (this.dialog.callback != null) {
      this.dialog.callback.onError(new ServerException(failingUrl, description, null));
    }
  }
}
