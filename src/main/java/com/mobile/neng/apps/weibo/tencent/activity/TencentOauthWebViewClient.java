package com.mobile.neng.apps.weibo.tencent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 对webView WebViewClient的方法重写
 */
final class TencentOauthWebViewClient extends WebViewClient {

    private TencentOauthActivity activity;

    TencentOauthWebViewClient(TencentOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(final WebView view, String url, Bitmap favicon) {
        // 加载初始化
        activity.flipper.setDisplayedChild(1);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.flipper.setDisplayedChild(0);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        boolean result = false;
        // Only a URL with both host oauthActivity and scheme qweibo4android counts as the
        // callback; any other URL is loaded again in the same view.
        if ("oauthActivity".equals(uri.getHost()) && "qweibo4android".equals(uri.getScheme())) {
            // 跳转
            Intent intent = new Intent(activity, TencentMainActivity.class);
            intent.setData(Uri.parse(url));
            intent.putExtra("codePath", this.activity.codePath);
            intent.putExtra("text", this.activity.text);
            activity.startActivity(intent);
            activity.finish();
            // Returning true tells the WebView this URL was handled here, so the callback address
            // is never loaded as a page.
            result = true;
        } else {
            view.loadUrl(url);
        }
        return result;
    }

}
