/*
 * Decides the Renren login's outcome from the redirect URL: the query and fragment parameters are
 * merged, the dialog is dismissed, and at most one listener call follows. A token that
 * Renren.onAuthorized saves yields onComplete with the values, which now also hold user_id and
 * session_key. login_denied or access_denied yield onCancelAuth, and anything else yields onError.
 */
package com.mobile.neng.apps.weibo.renren;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Ends the login dialog when the page reaches Renren's redirect URL. Its fragment (or query)
 * carries access_token and expires_in, or error and error_description.
 */
final class RenrenAuthWebViewClient extends WebViewClient {

	private final RenrenAuthDialog dialog;

	RenrenAuthWebViewClient(RenrenAuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Other URLs load normally in the WebView.
		if (!url.startsWith(Renren.REDIRECT_URL)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		Bundle values = HttpUtil.parseQuery(uri.getEncodedQuery());
		values.putAll(HttpUtil.parseQuery(uri.getEncodedFragment()));
		this.dialog.dismiss();
		String error = values.getString("error");
		// onAuthorized runs only when there is no error, so a denied login leaves the saved
		// session untouched; it returns false for a missing token or a failed write.
		if (error == null && this.dialog.renren.onAuthorized(values)) {
			if (this.dialog.listener != null) {
				this.dialog.listener.onComplete(values);
			}
		} else if ("login_denied".equals(error) || "access_denied".equals(error)) {
			if (this.dialog.listener != null) {
				this.dialog.listener.onCancelAuth(values);
			}
		} else if (this.dialog.listener != null) {
			String message = values.getString("error_description");
			// With neither a description nor an error, String.valueOf makes the message "null",
			// for example for a redirect that carries no token.
			this.dialog.listener.onError(new RenrenError(-1, message == null ? String.valueOf(error) : message, url));
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.dialog.dismiss();
		if (this.dialog.listener != null) {
			// The WebView's own error code is passed on, unlike the -1 used for redirect errors.
			this.dialog.listener.onError(new RenrenError(errorCode, description, failingUrl));
		}
	}
}
