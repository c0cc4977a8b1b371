/*
 * Asks for confirmation before clearing the cache. A click shows a dialog whose cancel button only
 * closes it and whose OK button hands control to DialogConfirmListener.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.preference.Preference;

import com.mobile.neng.apps.R;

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
    new AlertDialog.Builder(this.activity).setTitle(R.string.clear_cache_title).setIcon(R.drawable.icon).setMessage(R.string.clear_cache_message).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new DialogConfirmListener(this)).show();
    // Returning false leaves the click unhandled by this listener.
    return false;
  }
}
