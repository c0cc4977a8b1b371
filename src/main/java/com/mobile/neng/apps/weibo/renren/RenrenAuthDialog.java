/*
 * Hosts the Renren OAuth login page in a title-less dialog filled by a WebView.
 * RenrenAuthWebViewClient uses the dialog's renren client and listener to save the session and
 * report the redirect's result. The dialog is its own cancel listener, so backing out before the
 * redirect calls onCancel.
 */
package com.mobile.neng.apps.weibo.renren;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

/**
 * The Renren login page in a WebView. RenrenAuthWebViewClient watches for the redirect page and
 * reports the result; backing out of the dialog reports onCancel.
 */
final class RenrenAuthDialog extends Dialog implements DialogInterface.OnCancelListener {

	private final String url;
	final Renren renren;
	final RenrenAuthListener listener;

	RenrenAuthDialog(Activity activity, String url, Renren renren, RenrenAuthListener listener) {
		super(activity);
		this.url = url;
		this.renren = renren;
		this.listener = listener;
		// dismiss() from the web view client does not fire this listener; only a cancel, such as
		// the back key, does.
		setOnCancelListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, after which window features can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RenrenAuthWebViewClient(this));
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.loadUrl(this.url);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// listener may be null; every use of it checks for that.
		if (this.listener != null) {
			this.listener.onCancel();
		}
	}
}
