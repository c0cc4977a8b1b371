/*
 * A click listener whose onClick does nothing, so a click on its view has no effect.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

final class NoOpClickListener6
  implements View.OnClickListener
{
  private AppDownloadManagerActivity activity;

  NoOpClickListener6(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
  }
}
