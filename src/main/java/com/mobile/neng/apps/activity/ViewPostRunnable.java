/*
 * When run, posts a new LayoutHeightUpdater, built with this object, onto bodyLayout's queue so it
 * runs on the UI thread.
 */
package com.mobile.neng.apps.activity;

final class ViewPostRunnable
  implements Runnable
{
  final MainActivity activity;

  ViewPostRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void run() {
    this.activity.bodyLayout.post(new LayoutHeightUpdater(this));
  }
}
