/*
 * Handles the return from a Tencent weibo OAuth page. onCreate shows the success layout and opens
 * the USERINFO preferences. It then parses the launch URI into parameters and, when an
 * oauth_verifier value is present, passes it to a new TencentLoginThread along with this activity
 * twice, then starts that thread.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

import java.util.Map;

public class NengTencentMainActivity extends Activity {
	Handler handler = new LoginResultHandler(this);

	TencentWeiboClient2 tencentSession;
	PreferenceHelper userPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tencent_success);

		tencentSession = TencentWeiboClient2.getInstance();
		userPrefs = new PreferenceHelper(this, "USERINFO");

		Uri uri = this.getIntent().getData();
		// Without launch data, or without a verifier in it, no thread starts and only the layout
		// is shown.
		if (uri != null) {
			String url = uri.toString();
			Map<String, String> map = HttpUtil.parseParams(url);
			String code = map.get("oauth_verifier");
			if (code != null) {
				// Only a failure to create or start the thread is caught here; it is printed and
				// the screen stays as it is.
				try {
					TencentLoginThread tencentLoginThread = new TencentLoginThread(
							this, this, code);
					tencentLoginThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
