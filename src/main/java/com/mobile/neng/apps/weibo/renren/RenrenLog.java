package com.mobile.neng.apps.weibo.renren;

import android.util.Log;

/**
 * Debug log of the Renren client, under the tag "Renren".
 */
public final class RenrenLog {

	private static final String TAG = "Renren";

	private RenrenLog() {
	}

	public static void logMessage(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void logResponse(String response, String format) {
		Log.d(TAG, "response (" + format + "): " + response);
	}
}
