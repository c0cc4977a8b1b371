/*
 * Tracks the friends list's scrolling: a fling clears the activity's canLoadMore flag, and any
 * other state sets it again.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  private TencentWeiboFollowedActivity activity;

  ListScrollListener(TencentWeiboFollowedActivity activity)
  {
    this.activity = activity;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  /**
   * State 2 is SCROLL_STATE_FLING; every change to another state starts a new immediate avatar
   * pass.
   */
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == 2) {
        this.activity.canLoadMore = false;
    } else {
        this.activity.canLoadMore = true;
        new ImageLoadThread(this.activity, 0).start();
    }
  }
}
