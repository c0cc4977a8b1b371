/*
 * Sets up a WebView page for Tencent Weibo authorization. onCreate configures the WebView, shows
 * the flipper's second child and starts a background thread. The WebView client, the thread and
 * the handler each receive this activity, so they reach webView, viewFlipper and handler through
 * it.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.mobile.neng.apps.R;

public class TencentWeiboOauthActivity extends Activity {
	
	WebView webView;
	
	/**
	 * Built when the field is initialized, so it exists before onCreate starts the thread that
	 * receives this activity.
	 */
	Handler handler = new OauthHandler(this);
	
	ViewFlipper viewFlipper;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.tencent_oauth_page_layout);
		
		viewFlipper = (ViewFlipper)findViewById(R.id.group_list_flipper);
		
		webView = (WebView)findViewById(R.id.tencent_oauth_webview);
		
		// 启用javascript  
		webView.getSettings().setJavaScriptEnabled(true);
		// 取消密码保存
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		// 不支持缩放
		webView.getSettings().setSupportZoom(false);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		
		viewFlipper.setDisplayedChild(1);
		
		// 添加一个授权接口监听器
		webView.setWebViewClient(new OauthWebViewClient(this));
		
		// 启动后台线程
		TencentOauthThread thread = new TencentOauthThread(this);
		thread.start();
	}
}
