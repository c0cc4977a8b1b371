package com.mobile.neng.apps.weibo.sohu;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Reads the saved Sohu account for the app's own login.
 */
public final class SohuAccountHelper {

	private SohuAccountHelper() {
	}

	/** accessToken, accessTokenSecret, uid, logo and nick; null when no token is saved. */
	public static HashMap<String, String> loadAuthInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(SohuApi.PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("access_token", null);
		if (token == null) {
			return null;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("accessToken", token);
		info.put("accessTokenSecret", prefs.getString("access_token_secret", null));
		info.put("uid", prefs.getString("uid", null));
		info.put("logo", prefs.getString("logo", null));
		info.put("nick", prefs.getString("nick", null));
		return info;
	}
}
