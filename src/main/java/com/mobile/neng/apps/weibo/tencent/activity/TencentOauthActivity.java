/*
 * Screen that shows the Tencent Weibo authorization page. It checks the intent's image path and
 * share text, sets up an embedded WebView with JavaScript on and form and password saving off,
 * shows the flipper's second child, and starts AuthorizeThread, whose result arrives through the
 * handler.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.mobile.neng.apps.R;

public class TencentOauthActivity extends Activity {
	String codePath;
	String text;
	ViewFlipper flipper;
	WebView webView;
	/**
	 * Receives AuthorizeThread's messages 100 and 101.
	 */
	Handler handler = new TencentOauthHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauth);

		this.codePath = this.getIntent().getStringExtra("codePath");
		this.text = this.getIntent().getStringExtra("text");

		if (TextUtils.isEmpty(this.codePath) || TextUtils.isEmpty(this.text)) {
			Toast.makeText(this, "参数错误，请重试！", Toast.LENGTH_SHORT).show();
			this.finish();
		}

		flipper = (ViewFlipper) findViewById(R.id.control_flipper);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();

		flipper.setDisplayedChild(1);

		webView.setWebViewClient(new TencentOauthWebViewClient(this));
		

		// Started last so the handler and the WebView client are in place before the thread can
		// post a result.
		new AuthorizeThread(this).start();
	}

}
