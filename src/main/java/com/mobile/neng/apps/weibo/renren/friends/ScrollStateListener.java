/*
 * Stops avatar loading while the list is flung. On any other scroll state it allows loading again
 * and starts an AvatarLoadThread for the visible rows.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener
{
  ScrollStateListener(RenrenFriendsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // 快速滑动时暂停加载头像，停下后再加载
    if (scrollState == 2)
    {
      this.activity.canLoadAvatars = false;
    }
    else
    {
      this.activity.canLoadAvatars = true;
      // A new thread starts on every change to idle or touch scrolling, so repeated scrolling can
      // leave several running at once.
      new AvatarLoadThread(this.activity, 0).start();
    }
  }
  
  private RenrenFriendsActivity activity;
}
