/*
 * Tracks scrolling for an AppsSyncAdapter. During a fling it sets the owner's loading flag. On any
 * other state it clears the flag and starts a VisibleIconLoader. onScroll does nothing.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class ScrollStateListener
  implements AbsListView.OnScrollListener
{
  private AppsSyncAdapter owner;

  ScrollStateListener(AppsSyncAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        this.owner.loading = true;
      break;
    default:
        this.owner.loading = false;
        new VisibleIconLoader(this.owner).start();
      break;
    }
  }
}
