// Stand-in for com.tencent.mm.sdk.openapi.b, the obfuscated API factory of the old WeChat SDK
// (today WXAPIFactory.createWXAPI(ctx, id).registerApp(id); only published as an aar).
// a(Context) gives an API object whose a(String) registers the app id; here the id is only kept
// and logged.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class b {
	private final Context context;
	private String appId;

	private b(Context context) {
		this.context = context;
	}

	public static b a(Context context) {
		return new b(context);
	}

	public boolean a(String appId) {
		this.appId = appId;
		Log.d("WXApi", "registerApp " + appId + " from " + context.getPackageName());
		return true;
	}
}
