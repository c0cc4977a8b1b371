/*
 * Background thread that sends an encrypted request to AppUrls.invalidateSessionUrl, making up to
 * AppUrls.maxRetries attempts; if that value is 0 or less, nothing is sent.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;

final class RequestRetryThread extends Thread {
	private final Activity activity;
	private ClearCacheClickListener owner;

	RequestRetryThread(ClearCacheClickListener clearCacheClickListener,
			Activity activity) {
		this.activity = activity;
		this.owner = clearCacheClickListener;
	}

	@Override
	public final void run() {
		EncryptedHttpRequest request = null;
		try {
			RequestParcelable param = new RequestParcelable(AppUrls.invalidateSessionUrl);
			// Each attempt builds a new request from the same parameters. The loop stops at the
			// first reply without a 421 error code.
			for (int i = 0; i < AppUrls.maxRetries; i++) {
				request = new EncryptedHttpRequest(param);
				// An exception ends only the current attempt, and the loop moves on to the next
				// one.
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					// on error 421 log in again and retry
					if (("error".equals(result.get("result")))
							&& ("421".equals(result.get("error-code")))) {
						// On a 421 error code, an automatic login runs before the next attempt.
						LoginManager.getInstance().autoLogin(this.activity);
						continue;
					}
					break;
				} catch (Exception retryException) {
				}
			}
		} catch (Exception exception) {
		}
	}
}
