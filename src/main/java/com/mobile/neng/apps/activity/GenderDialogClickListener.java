/*
 * Maps the picked dialog item to the activity's sex code and writes the matching label into
 * locationValueView: item 0 gives 1 and 男, item 1 gives 2 and 女, item 2 gives 3 and 其他.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class GenderDialogClickListener
  implements DialogInterface.OnClickListener
{
  private GenderClickListener dialog;

  GenderDialogClickListener(GenderClickListener dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Any other index, such as a negative DialogInterface button value, matches no case and
    // changes nothing.
    switch (which)
    {
    case 0:
      this.dialog.activity.sex = 1;
      this.dialog.activity.locationValueView.setText("男");
      break;
    case 1:
      this.dialog.activity.sex = 2;
      this.dialog.activity.locationValueView.setText("女");
      break;
    case 2:
      this.dialog.activity.sex = 3;
      this.dialog.activity.locationValueView.setText("其他");
    }
  }
}
