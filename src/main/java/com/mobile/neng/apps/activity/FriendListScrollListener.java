package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class FriendListScrollListener
  implements AbsListView.OnScrollListener
{
  private FriendGridAdapter owner;

  FriendListScrollListener(FriendGridAdapter paramFriendGridAdapter)
  {
    this.owner = paramFriendGridAdapter;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // State 2 is SCROLL_STATE_FLING. Any other state sets showLoadMore and starts a new
    // VisibleIconLoaderThread every time.
    if (paramInt == 2)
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
