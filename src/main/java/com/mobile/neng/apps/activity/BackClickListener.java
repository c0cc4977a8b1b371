/*
 * Sends empty message 101 to the activity's uiHandler on each click, reaching the activity through
 * the MainStateHandler it was built with.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  private MainStateHandler handler;

  BackClickListener(MainStateHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(View view)
  {
    this.handler.activity.uiHandler.sendEmptyMessage(101);
  }
}
