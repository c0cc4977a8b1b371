/*
 * Sends empty message 123 to the activity's uiHandler on each click, reaching the activity through
 * the held MainStateHandler.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class ReloadClickListener
  implements View.OnClickListener
{
  private MainStateHandler handler;

  ReloadClickListener(MainStateHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(View view)
  {
    this.handler.activity.uiHandler.sendEmptyMessage(123);
  }
}
