// Stand-in for com.tencent.mm.sdk.openapi.b, the obfuscated API factory of the old WeChat SDK
// (today WXAPIFactory.createWXAPI(ctx, id).registerApp(id); only published as an aar).
// a(Context) gives an API object whose a(String) registers the app id as the SDK does: a broadcast
// to the WeChat app (package com.tencent.mm) asking it to handle the registration of this package.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class b {
	public static final String ACTION_HANDLE_APP_REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
	public static final String PERMISSION = "com.tencent.mm.permission.MM_MESSAGE";

	private final Context context;

	private b(Context context) {
		this.context = context;
	}

	public static b a(Context context) {
		return new b(context);
	}

	public boolean a(String appId) {
		if (appId == null || appId.length() == 0) {
			return false;
		}
		Intent intent = new Intent(ACTION_HANDLE_APP_REGISTER);
		intent.setPackage("com.tencent.mm");
		intent.putExtra("_mmessage_appPackage", context.getPackageName());
		intent.putExtra("_mmessage_content", "weixin://registerapp?appid=" + appId);
		context.sendBroadcast(intent, PERMISSION);
		Log.d("WXApi", "registerApp " + appId + " from " + context.getPackageName());
		return true;
	}
}
