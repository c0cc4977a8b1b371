package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.AbsListView;

/**
 * Pauses loading while the list flings and resumes when it stops.
 */
final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  private TencentWeiboFollowedActivity activity;

  ListScrollListener(TencentWeiboFollowedActivity paramTencentWeiboFollowedActivity)
  {
    this.activity = paramTencentWeiboFollowedActivity;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
    // State 2 is SCROLL_STATE_FLING. Idle and touch-scroll states allow loading and refresh the
    // visible avatars.
    if (paramInt == 2) {
        this.activity.canLoadMore = false;
    } else {
        this.activity.canLoadMore = true;
        new ImageLoadThread(this.activity, 0).start();
    }
  }
}
