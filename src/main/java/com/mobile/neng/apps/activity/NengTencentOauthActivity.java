/*
 * Prepares the Tencent authorization screen. It sets up the WebView with JavaScript on, form and
 * password saving off and zoom off, and shows the flipper's second child. It then sets
 * OauthWebViewClient2 and starts TencentAuthThread, each built with this activity.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.mobile.neng.apps.R;

public class NengTencentOauthActivity extends WeiBoBaseActivity {
	ViewFlipper viewFlipper;
	WebView webView;
	Handler handler = new OauthHandler2(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_oauth);
		viewFlipper = (ViewFlipper) this.findViewById(R.id.oauth_view_flipper);
		webView = (WebView) this.findViewById(R.id.oauth_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		
		// Index 1 is the flipper's second child; which view that is comes from the common_oauth
		// layout.
		viewFlipper.setDisplayedChild(1);
		// The client is installed before the thread starts, so it is in place for any page the
		// WebView loads from then on.
		webView.setWebViewClient(new OauthWebViewClient2(this));
		TencentAuthThread tencentAuthThread = new TencentAuthThread(this);
		tencentAuthThread.start();
	}
}
