/*
 * Passes a click straight to the activity's retry method, which does all the work.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class RetryClickListener
  implements View.OnClickListener
{
  private AppDownloadManagerActivity activity;

  RetryClickListener(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.retry();
  }
}
