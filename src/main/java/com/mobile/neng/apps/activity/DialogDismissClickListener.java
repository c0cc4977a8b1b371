/*
 * Dialog button listener that dismisses the activity's genderDialog, which it reaches through the
 * held GenderClickListener; the pressed button index is ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DialogDismissClickListener
  implements DialogInterface.OnClickListener
{
  private GenderClickListener dialog;

  DialogDismissClickListener(GenderClickListener dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    this.dialog.activity.genderDialog.dismiss();
  }
}
