/*
 * Handler for the login request result. Code 100 loads the URI in obj into the activity's web
 * view, or toasts a retry message if the URI is null. Code 101 toasts the same message, and other
 * codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OauthHandler extends Handler {
	private TencentWeiboOauthActivity activity;
	OauthHandler (TencentWeiboOauthActivity activity) {
		this.activity = activity;
	}
	public final void handleMessage(Message msg) {
		
		Uri uri = null;
		switch (msg.what) {
		case 100:
			uri = (Uri) msg.obj;
			if (uri != null) {
				activity.webView.loadUrl(uri.toString());
			}else {
				Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 101:
			Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
