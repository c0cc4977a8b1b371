/*
 * Hosts the Kaixin OAuth login page in a title-less dialog filled by a WebView. Every navigation
 * goes to KaixinAuthWebViewClient, which dismisses the dialog and reports the result through
 * callback.
 */
package com.mobile.neng.apps.weibo.kaixin.api;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;

/**
 * The Kaixin login page in a WebView; KaixinAuthWebViewClient ends it at the redirect page.
 */
final class KaixinAuthDialog extends Dialog
{
  private final String url;
  /**
   * Read by KaixinAuthWebViewClient, which uses the activity to save the session and to start
   * KaixinUserInfoThread; callback may be null.
   */
  final Activity activity;
  final ResultCallback callback;

  KaixinAuthDialog(Activity activity, String url, ResultCallback callback)
  {
    super(activity);
    this.activity = activity;
    this.url = url;
    this.callback = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because requesting a window feature after the content is
    // set throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    WebView webView = new WebView(getContext());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new KaixinAuthWebViewClient(this));
    setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    webView.loadUrl(this.url);
  }
}
