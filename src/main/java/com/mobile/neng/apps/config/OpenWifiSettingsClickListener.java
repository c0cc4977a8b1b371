/*
 * Closes the dialog and opens the system Wi-Fi settings screen.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenWifiSettingsClickListener
  implements DialogInterface.OnClickListener
{
  private final Activity activity;

  OpenWifiSettingsClickListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    // The activity's onActivityResult receives request code 0 when the user returns from settings.
    this.activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
  }
}
