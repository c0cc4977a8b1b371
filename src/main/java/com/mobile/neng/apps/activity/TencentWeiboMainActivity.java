/*
 * Handles the Tencent Weibo OAuth callback: it reads "oauth_verifier" from the intent's URI and
 * passes it to a TencentWeiboLoginThread, whose results come back through handler.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

public class TencentWeiboMainActivity extends Activity {
	TencentWeiboClient2 tencentWeibo;
	Handler handler = new TencentWeiboMainHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tencentweibo_main);
		tencentWeibo = TencentWeiboClient2.getInstance();
		Uri data = getIntent().getData();
		if (data != null) {
			// The login thread starts only when the URI is present and carries a verifier;
			// otherwise the screen just shows its layout.
			String value = HttpUtil.parseUrlParams(data.toString()).get("oauth_verifier");
			if (value != null) {
				try {
					new TencentWeiboLoginThread(this, this, value).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
