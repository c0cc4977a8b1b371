package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Clean up" button of the storage-full dialog: opens the system application manager so the
 * user can free space.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
  private MainActivityHandler owner;

  DialogClickListener(MainActivityHandler pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
  }
}
