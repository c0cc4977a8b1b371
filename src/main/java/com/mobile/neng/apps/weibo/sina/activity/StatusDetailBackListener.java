/*
 * Back button listener for the status detail screen. It starts the status list through
 * StatusListActivity.start and then finishes the detail activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class StatusDetailBackListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailBackListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    StatusListActivity.start(this.activity);
    this.activity.finish();
  }
}
