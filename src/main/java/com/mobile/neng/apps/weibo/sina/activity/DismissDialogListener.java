/*
 * Dialog button listener that closes the dialog whose button was clicked, using the
 * DialogInterface that onClick receives.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  private BottomBarClickListener dialog;

  DismissDialogListener(BottomBarClickListener dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
