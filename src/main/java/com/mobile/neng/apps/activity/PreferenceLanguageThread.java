package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;

/**
 * Applies a new content level: the level travels to the server in the "content-level" header of
 * the login request, so the session is renewed with it. The result goes to the activity's handler
 * as message 7 ("success" or "error" in activity.result), or 8 when the request fails.
 * ContentLevelHandler stores the level in the preferences only on success.
 */
final class PreferenceLanguageThread extends Thread {
	private final SettingPreferenceActivity activity;
	private final String contentLevel;
	private final String languageCode;

	PreferenceLanguageThread(SettingPreferenceActivity activity, String contentLevel, String languageCode) {
		this.activity = activity;
		this.contentLevel = contentLevel;
		this.languageCode = languageCode;
	}

	@Override
	public final void run() {
		Message msg = activity.handler.obtainMessage();
		String previous = activity.userPrefs.getString("content-level", (String) null);
		try {
			// The login reads the level from the preferences, so the new value is put there for
			// the request and the old one restored when the server refuses it.
			activity.userPrefs.putString("content-level", contentLevel);
			boolean ok = LoginManager.getInstance().autoLogin(activity);
			if (!ok) {
				activity.userPrefs.putString("content-level", previous);
			}
			activity.result = ok ? "success" : "error";
			msg.what = 7;
		} catch (Exception e) {
			activity.userPrefs.putString("content-level", previous);
			msg.what = 8;
		}
		activity.handler.sendMessage(msg);
	}
}
