/*
 * Links an AppsPageAdapter's list scrolling to sound and icon loading. Each change of the first
 * visible row plays sound 0 from AppUrls.soundPlayer. Dragging or flinging sets the adapter's
 * isLoading flag; going idle clears it and starts an IconLoaderThread with 500.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

final class ScrollStateListener4 implements AbsListView.OnScrollListener
{
  private AppsPageAdapter scrollOwner;

  /**
   * -1 is never a list position, so the first onScroll call always plays the sound.
   */
  private int lastFirstVisibleItem = -1;

  ScrollStateListener4(AppsPageAdapter adapter)
  {
    scrollOwner = adapter;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount)
  {
    // onScroll fires many times while a row stays on top; comparing positions plays the sound once
    // for each change.
    if (lastFirstVisibleItem == firstVisibleItem) return;

    lastFirstVisibleItem = firstVisibleItem;
    AppUrls.soundPlayer.play(0);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // 滚动停止
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        // The flag is cleared before the loader starts, so the loader can see that scrolling has
        // stopped.
        scrollOwner.isLoading = false;
        (new IconLoaderThread(scrollOwner, 500)).start();
        break;
      // 正在滚动 - 拖动
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        scrollOwner.isLoading = true;
        break;
      // 正在滚动 - 自动惯性滚动
      case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        scrollOwner.isLoading = true;
        break;
    }
  }
}
