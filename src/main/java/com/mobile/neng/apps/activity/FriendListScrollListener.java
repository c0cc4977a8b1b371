/*
 * Scroll listener that toggles the adapter's showLoadMore flag with the scroll state.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class FriendListScrollListener
  implements AbsListView.OnScrollListener
{
  private FriendGridAdapter owner;

  FriendListScrollListener(FriendGridAdapter owner)
  {
    this.owner = owner;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // State 2 is SCROLL_STATE_FLING and clears the flag; idle or touch scrolling sets it and
    // starts a VisibleIconLoaderThread with argument 0.
    if (scrollState == 2)
    {
      this.owner.showLoadMore = false;
    }
    else
    {
      this.owner.showLoadMore = true;
      new VisibleIconLoaderThread(this.owner, 0).start();
    }
  }
}
