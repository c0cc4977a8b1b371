// Stand-in for com.umeng.a.d, an obfuscated class of the old Umeng analytics SDK:
// a(Context,String,String) = onEvent, a(Context) = onPause, b(Context) = onResume.
// Each call hands on to the MobclickAgent stand-in.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class d {
	private d() {
	}

	public static void a(Context context, String eventId, String eventValue) {
		MobclickAgent.onEvent(context, eventId, eventValue);
	}

	public static void a(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void b(Context context) {
		MobclickAgent.onResume(context);
	}
}
