// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (the SDK is
// only published as an aar). Nothing is sent anywhere; the calls are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}

	public static void onEvent(Context context, String eventId, String eventValue) {
		Log.d(TAG, "onEvent " + eventId + "=" + eventValue);
	}
}
