/*
 * Opens FeedBacksActivity when the feedback preference is clicked, and returns true so the click
 * counts as handled.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.preference.Preference;

final class FeedbackPreferenceClickListener
  implements Preference.OnPreferenceClickListener
{
  private SettingPreferenceActivity activity;

  FeedbackPreferenceClickListener(SettingPreferenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    Intent intent = new Intent(this.activity, FeedBacksActivity.class);
    this.activity.startActivity(intent);
    return true;
  }
}
