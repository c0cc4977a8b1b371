/*
 * Web view client for the login page. It shows child 1 of the view flipper while a page loads and
 * child 0 when loading finishes, and it intercepts the callback URL.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OauthWebViewClient extends WebViewClient {
	private TencentWeiboOauthActivity activity;
	OauthWebViewClient (TencentWeiboOauthActivity activity) {
		this.activity = activity;
	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	    boolean result = false;
	    // The do-while(false) body runs once; break only leaves it.
	    do {
	        // A URL with scheme qweibo4android and host oauthActivity is the callback. It is
	        // forwarded to TencentWeiboMainActivity as the intent data, and this activity
	        // finishes.
	        if ("oauthActivity".equals(Uri.parse(url).getHost()) && "qweibo4android".equals(Uri.parse(url).getScheme())) {
	            result = true;
	            Intent intent = new Intent(activity, TencentWeiboMainActivity.class);
	            intent.setData(Uri.parse(url));
	            activity.startActivity(intent);
	            activity.finish();
	            break;
	        }else {
	        	 // Any other URL is loaded in the same view and result stays false.
	        	 view.loadUrl(url);
	        	 break;
	        }
	    } while (false);
	    return result;
	}
	
	public final void onPageFinished(WebView view, String url) {
		activity.viewFlipper.setDisplayedChild(0);
	}
	
	public final void onPageStarted (WebView view, String url, Bitmap favicon) {
		activity.viewFlipper.setDisplayedChild(1);
	}
}
