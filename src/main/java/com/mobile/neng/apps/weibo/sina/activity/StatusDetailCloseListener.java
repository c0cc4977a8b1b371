/*
 * Close button listener that only finishes the status detail activity, with no other navigation.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class StatusDetailCloseListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailCloseListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
