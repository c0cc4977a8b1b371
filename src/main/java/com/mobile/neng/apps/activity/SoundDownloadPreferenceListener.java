package com.mobile.neng.apps.activity;

import android.preference.Preference;

import com.mobile.neng.apps.config.AppUrls;

final class SoundDownloadPreferenceListener implements Preference.OnPreferenceChangeListener {

	private SettingPreferenceActivity activity;

	SoundDownloadPreferenceListener(SettingPreferenceActivity a) {
		this.activity = a;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object oNewValue) {
		boolean isChecked = ((Boolean) oNewValue);
		if (isChecked) {
			AppUrls.downloadSound = 1;
		} else {
			AppUrls.downloadSound = 0;
		}
		this.activity.configPrefs.putInt("settings_sound_download", AppUrls.downloadSound);
		this.activity.soundDownloadPref.setChecked(isChecked);

		// Returning false stops the framework from storing the value itself, because downloadSound, the
		// prefs and the checkbox are already set above.
		return false;
	}
}
