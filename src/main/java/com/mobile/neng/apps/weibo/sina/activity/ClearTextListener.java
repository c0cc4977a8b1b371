/*
 * Dialog button listener that empties the activity's content input box when clicked, reaching that
 * box through the activity held by the BottomBarClickListener it stores.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.DialogInterface;

final class ClearTextListener
  implements DialogInterface.OnClickListener
{
  private BottomBarClickListener dialog;

  ClearTextListener(BottomBarClickListener dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.dialog.activity.contentInput.setText("");
  }
}
