package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

/**
 * List view action for scrolling.
 */
final class ListScrollListener implements AbsListView.OnScrollListener
{
  /** Controlled DarenAdapter */
  private DarenAdapter owner;

  /**
   * Initialize ListScrollListener object, and DarenAdapter object controlled by
   * the ListScrollListener.
   * 
   * @param owner
   */
  ListScrollListener(DarenAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount)
  {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Logger.debug("onScrollStateChanged");
    // Only a fling keeps refreshing on; touch scroll and idle both clear it and start a new
    // AvatarLoadThread2, one thread per state change.
    switch (scrollState)
    {
    // 正在滚动 - 自动惯性滚动
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        owner.refreshing = true;
        break;
      // 其他状态：加载可见头像
      default:
        owner.refreshing = false;
        (new AvatarLoadThread2(owner)).start();
        break;
    }
  }
}
