/*
 * Background thread that fills in missing head and app icons for the list rows now on screen.
 * While it works, activity.clearUsers is false, and it becomes true again when the run ends. An
 * optional delay in milliseconds comes first. A row is loaded when its bitmap is null or recycled
 * and its icon string is non-empty. For such rows it calls the activity's loadHeadIcon or
 * loadAppsIcon, and all of those calls share one BitmapCache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserFoucusInfo;

public final class IconLoadThread2 extends Thread
{
  private CurrentUserInboxActivity activity;
  private int delay;

  public IconLoadThread2(CurrentUserInboxActivity activity, int delay)
  {
    this.activity = activity;
    this.delay = delay;
  }

  public final void run() {
    // clearUsers stays false for the whole run, sleep included, and is set back to true at the end
    // even when focusInfos is null or empty.
    this.activity.clearUsers = false;
    if (this.delay > 0) {
      try {
        // An interrupted sleep is only logged, and loading then proceeds at once.
        Thread.sleep(this.delay);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    if ((this.activity.focusInfos != null) && (this.activity.focusInfos.size() > 0)) {
      // List positions index focusInfos directly, so list row i must correspond to focusInfos
      // element i.
      int firstVisible = this.activity.listView.getFirstVisiblePosition();
      int lastVisible = this.activity.listView.getLastVisiblePosition();

      // One cache per run, shared by every head and app icon load in the loop below.
      BitmapCache bitmapCache = new BitmapCache(this.activity.context);
      // Only the visible rows get their missing or recycled icons loaded
      for (int i = firstVisible; (i <= lastVisible) && (this.activity.currentIndex == 0) && (this.activity.userLoading) && (i < this.activity.listView.getCount() - this.activity.sharePage); i++) {
        // The loop stops early once currentIndex leaves 0 or userLoading turns false. It also never
        // reaches the last sharePage rows of the list.
        UserFoucusInfo userFoucusInfo = this.activity.focusInfos.get(i);
        if ((userFoucusInfo != null) && ((userFoucusInfo.getHeadIconBitmap() == null) || (userFoucusInfo.getHeadIconBitmap().isRecycled())))
        {
          if ((userFoucusInfo.getHeadIcon() != null) && (!"".equals(userFoucusInfo.getHeadIcon()))) {
            this.activity.loadHeadIcon(userFoucusInfo, bitmapCache);
          }
        }
        if ((userFoucusInfo != null) && ((userFoucusInfo.getAppsIconBitmap() == null) || (userFoucusInfo.getAppsIconBitmap().isRecycled())))
        {
          if ((userFoucusInfo.getAppsIcon() != null) && (!"".equals(userFoucusInfo.getAppsIcon()))) {
            this.activity.loadAppsIcon(userFoucusInfo, bitmapCache);
          }
        }
      }
    }
    this.activity.clearUsers = true;
  }
}
