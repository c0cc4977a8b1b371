/*
 * Stores the backup-sound switch as 1 or 0, both in the static AppUrls.backupSound and as an int
 * in configPrefs.
 */
package com.mobile.neng.apps.activity;

import android.preference.Preference;

import com.mobile.neng.apps.config.AppUrls;

final class SoundBackupPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
	private SettingPreferenceActivity activity;

	SoundBackupPreferenceChangeListener(SettingPreferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object obj)
	{
		boolean v = ((Boolean) obj).booleanValue();
		if (v)
			AppUrls.backupSound = 1;
		else
			AppUrls.backupSound = 0;
		this.activity.configPrefs.putInt("settings_sound_backup", AppUrls.backupSound);
		this.activity.soundBackupPref.setChecked(v);
		// The box is checked by hand and false is returned, so the framework does not save the
		// boolean itself.
		return false;
	}
}
