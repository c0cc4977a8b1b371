/*
 * Finishes the wrapped activity whichever dialog button was pressed, without calling cancel on the
 * dialog.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityClickListener
  implements DialogInterface.OnClickListener
{
  private final Activity activity;

  FinishActivityClickListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
