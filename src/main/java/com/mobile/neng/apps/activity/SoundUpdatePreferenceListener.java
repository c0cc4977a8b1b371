package com.mobile.neng.apps.activity;

import android.preference.Preference;

import com.mobile.neng.apps.config.AppUrls;

final class SoundUpdatePreferenceListener implements Preference.OnPreferenceChangeListener {

	private SettingPreferenceActivity activity;

	SoundUpdatePreferenceListener(SettingPreferenceActivity a) {
		this.activity = a;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object oNewValue) {
		try {
			// A value that is not a Boolean throws inside the try and is only logged.
			boolean isChecked = ((Boolean) oNewValue);
			if (isChecked) {
				AppUrls.updateSound = 1;
			} else {
				AppUrls.updateSound = 0;
			}
			this.activity.configPrefs.putInt("settings_sound_update", AppUrls.updateSound);
			this.activity.soundUpdatePref.setChecked(isChecked);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false keeps the framework from storing the value, because updateSound and the
		// checkbox are already set above.
		return false;
	}
}
