/*
 * Dialog button listener that finishes the activity reached through its MainActivityHandler owner,
 * whichever button was pressed, since the which argument is not checked.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Click listener for finish dialog.
 */
final class FinishDialogClickListener implements DialogInterface.OnClickListener {
  private MainActivityHandler owner;

  FinishDialogClickListener(MainActivityHandler pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.activity.finish();
  }
}
