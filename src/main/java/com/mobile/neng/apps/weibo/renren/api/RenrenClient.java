package com.mobile.neng.apps.weibo.renren.api;

import android.content.Context;

import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.RenrenLog;

/**
 * Synchronous calls with the session the last Renren authorization saved. Run off the UI thread.
 */
public final class RenrenClient {

	private final Context context;

	public RenrenClient(Context context) {
		this.context = context;
	}

	/**
	 * Reads the signed-in user. Null when no session is saved or the call failed.
	 */
	public RenrenLoginResult login(RenrenLoginRequest request) {
		Renren renren = Renren.restore(this.context);
		if (renren == null || !renren.isLoggedIn()) {
			RenrenLog.logMessage("no renren session");
			return null;
		}
		try {
			String response = renren.request(request.toBundle());
			RenrenLog.logResponse(response, "json");
			return new RenrenLoginResult(response);
		} catch (Exception e) {
			RenrenLog.logMessage("login failed " + e.getMessage());
			return null;
		}
	}
}
