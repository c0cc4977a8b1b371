/*
 * Gives viewFlow a bottom margin equal to mainTitleBar's current height; before layout has
 * measured the bar that height is 0, and the margin becomes 0.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;

final class BottomMarginRunnable
  implements Runnable
{
  private MainActivity activity;

  BottomMarginRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void run() {
    System.out.println("title tab height:" + this.activity.mainTitleBar.getHeight());
    // The cast requires viewFlow's parent to hand it LinearLayout params; any other params type
    // throws ClassCastException.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.activity.viewFlow.getLayoutParams();
    params.bottomMargin = this.activity.mainTitleBar.getHeight();
    this.activity.viewFlow.setLayoutParams(params);
  }
}
