/*
 * Screen that receives the OAuth callback. It takes the image path and share text from the intent
 * and closes with a toast if either is empty. When the launching URI carries an oauth_verifier
 * query value, it starts LoginAndLoadThread with that value.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

import java.util.Map;

public class TencentMainActivity extends Activity {
	TencentWeiboClient2 api;
	String codePath;
	String text;
	Handler handler = new MainHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		api = TencentWeiboClient2.getInstance();

		this.codePath = this.getIntent().getStringExtra("codePath");
		this.text = this.getIntent().getStringExtra("text");

		
		if (TextUtils.isEmpty(this.codePath) || TextUtils.isEmpty(this.text)) {
			Toast.makeText(this, "参数错误，请重试！", Toast.LENGTH_SHORT).show();
			this.finish();
		}
		
		Uri uri = this.getIntent().getData();
		if (uri != null) {
			String url = uri.toString();
			// The parsed URL map is looked up by query name; a callback without oauth_verifier
			// starts nothing.
			Map<String, String> mapUrl = HttpUtil.parseUrl(url);
			String oauth_verifier = mapUrl.get("oauth_verifier");
			if (oauth_verifier != null) {
				try {
					new LoginAndLoadThread(this, this, oauth_verifier).start();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
