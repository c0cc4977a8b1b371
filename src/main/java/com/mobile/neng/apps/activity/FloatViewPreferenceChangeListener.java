/*
 * Maps the chosen float-view option to two boolean settings, then asks the activity to update the
 * float service.
 */
package com.mobile.neng.apps.activity;

import android.preference.Preference;

import com.mobile.neng.apps.util.Logger;

final class FloatViewPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private SettingPreferenceActivity activity;

  FloatViewPreferenceChangeListener(SettingPreferenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object value)
  {
    // 1 turns the float on everywhere and 2 turns it on for the home screen only. 3 turns it off
    // and leaves the home-only flag as it was. Any other value writes nothing but still updates
    // the service.
    if ("1".equals(value))
    {
      Logger.debug("1");
      this.activity.configPrefs.putBoolean("settings_is_show_float", true);
      this.activity.configPrefs.putBoolean("settings_is_only_home_show_float_view", false);
    }
    else if ("2".equals(value))
    {
      Logger.debug("2");
      this.activity.configPrefs.putBoolean("settings_is_show_float", true);
      this.activity.configPrefs.putBoolean("settings_is_only_home_show_float_view", true);
    }
    else if ("3".equals(value))
    {
      Logger.debug("3");
      this.activity.configPrefs.putBoolean("settings_is_show_float", false);
    }
    this.activity.updateFloatService(this.activity.context);
    return true;
  }
}
