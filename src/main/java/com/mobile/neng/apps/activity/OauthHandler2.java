/*
 * Handler for the sign-in step of NengTencentOauthActivity. A message with what 100 carries the
 * authorization page Uri in obj, and that page is loaded into the activity's web view. A null Uri,
 * or a message with what 101, shows a retry toast instead, and all other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OauthHandler2 extends Handler {
	private NengTencentOauthActivity activity;
	
	OauthHandler2(final NengTencentOauthActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what) {
			case 100:				
				// 获得请求授权网页的URI地址
				final Uri uriBack = (Uri) msg.obj;
				
				if (uriBack != null) {
					// 根据URI，向用户显示相应的页面，在此装载获得的授权url地址
					activity.webView.loadUrl(uriBack.toString());
				} else {
					Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 101:// 异常
				Toast.makeText(activity, "请求登录失败，请重试！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
