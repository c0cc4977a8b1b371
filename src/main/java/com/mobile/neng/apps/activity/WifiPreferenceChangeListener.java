/*
 * Switches the device's Wi-Fi when the "settings_net_wifi" preference changes and always accepts
 * the change.
 */
package com.mobile.neng.apps.activity;

import android.preference.Preference;

/**
 * wifi改变监听器
 * 
 * 
 */
final class WifiPreferenceChangeListener implements
		Preference.OnPreferenceChangeListener {
	private SettingPreferenceActivity activity;

	WifiPreferenceChangeListener(SettingPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// onPreferenceChange runs before the new value is saved, so this reads the previous value
		// (default true): previously true turns Wi-Fi off, previously false turns it on.
		if (preference.getSharedPreferences().getBoolean("settings_net_wifi",
				true)) {
			if (activity.wifiManager.isWifiEnabled()) {
				activity.wifiManager.setWifiEnabled(false);
			}
		} else {
			if (!activity.wifiManager.isWifiEnabled()) {
				activity.wifiManager.setWifiEnabled(true);
			}
		}

		// 返回true，表示这个变化是有效的，否者会被忽略
		return true;
	}

}
