/*
 * When run, posts a new ShowPanelRunnable, built with this object, onto tabScroll's queue so it
 * runs on the UI thread.
 */
package com.mobile.neng.apps.activity;

final class DelayedPostRunnable
  implements Runnable
{
  final MainActivity activity;

  DelayedPostRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void run() {
    this.activity.tabScroll.post(new ShowPanelRunnable(this));
  }
}
