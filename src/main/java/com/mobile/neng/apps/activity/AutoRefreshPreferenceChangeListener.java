package com.mobile.neng.apps.activity;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Asks the download service to refresh when the auto-refresh setting changes.
 */
final class AutoRefreshPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private SettingPreferenceActivity activity;

  AutoRefreshPreferenceChangeListener(SettingPreferenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object value)
  {
    // There is no refresh while unbound or before the service reference is set. The change is
    // still accepted.
    if ((this.activity.bound) && (this.activity.downloadService != null)) {
      // The service reads the count from the preferences, and this runs before the framework
      // stores it, so the new count is stored first.
      ((ListPreference) preference).setValue((String) value);
      this.activity.downloadService.adjustWorkerThreads();
    }
    return true;
  }
}
