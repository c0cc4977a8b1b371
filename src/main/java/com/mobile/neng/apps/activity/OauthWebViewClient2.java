/*
 * Web view client for the Tencent sign-in flow. It shows child 1 of the activity's view flipper
 * while a page loads and child 0 once the page finishes. A URL with scheme qweibo4android and host
 * oauthActivity ends the flow: the full URL goes to NengTencentMainActivity as intent data and
 * this activity finishes. Any other URL is loaded into the same web view.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OauthWebViewClient2 extends WebViewClient {
	private NengTencentOauthActivity activity;
	
	OauthWebViewClient2(final NengTencentOauthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		activity.viewFlipper.setDisplayedChild(0);
	}
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		activity.viewFlipper.setDisplayedChild(1);
	}
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
	    if ("oauthActivity".equals(Uri.parse(url).getHost())
	    		&& "qweibo4android".equals(Uri.parse(url).getScheme())) {
	    	// 获得返回的令牌
	        final Intent it = new Intent(activity, NengTencentMainActivity.class);
	        it.setData(Uri.parse(url));
	        activity.startActivity(it);
	        activity.finish();
	        return true;
	         
	    } else{
	         view.loadUrl(url);
	    }
	    return false;
	}
}
