package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.preference.Preference;

/**
 * Shows a confirmation dialog; only the positive button does any work.
 */
final class ConfirmDialogPreferenceClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPreferenceActivity activity;

  ConfirmDialogPreferenceClickListener(SettingPreferenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    // A null negative listener just dismisses the dialog.
    new AlertDialog.Builder(this.activity).setTitle(2131165884).setIcon(2130837685).setMessage(2131165886).setNegativeButton(2131165706, null).setPositiveButton(2131165707, new DialogConfirmListener(this)).show();
    // False leaves the click unhandled, so the preference's default click handling also runs.
    return false;
  }
}
