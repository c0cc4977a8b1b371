/*
 * Loads missing app icons for the share rows currently visible in shareListView. It optionally
 * sleeps first, and uses one BitmapCache for the whole pass with the activity's loadAppIcon.
 * clearShares is false for the duration of the run and set back to true at the end, even when the
 * list is empty.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

public final class UserShareIconLoadThread extends Thread {
    private CurrentUserInboxActivity activity;
    private int delay = 0;

    public UserShareIconLoadThread(CurrentUserInboxActivity activity, int delay) {
       this.activity = activity;
       this.delay = delay;
    }

    @Override
    public final void run() {
	 this.activity.clearShares = false;

       if(this.delay > 0) {
          try {
             // An interrupted or failed sleep is printed and the pass still runs.
             Thread.sleep((long)this.delay);
          } catch (Exception e) {
             e.printStackTrace();
          }
       }

       if(this.activity.shareAppsList != null && this.activity.shareAppsList.size() > 0) {
          int position = this.activity.shareListView.getFirstVisiblePosition();
          int last = this.activity.shareListView.getLastVisiblePosition();
          BitmapCache cache = new BitmapCache(this.activity.context);

          // Visible positions index shareAppsList directly. The pass stops when currentIndex is no
          // longer 2 or canLoadShares is cleared, and it stays shareStep rows short of the list
          // count. For example, with rows 5–12 visible, count 12 and shareStep 1, positions 5–10
          // are processed.
          for(; position <= last
                && this.activity.currentIndex == 2
                && this.activity.canLoadShares
                && position < this.activity.shareListView.getCount() - this.activity.shareStep;
              ++position) {
             UserShareAppsVO share = this.activity.shareAppsList.get(position);
             if(share != null) {
                // Only rows without a usable bitmap and with a non-empty icon path are loaded.
                if(share.getAppIcon() == null || share.getAppIcon().isRecycled()) {
                   if(share.getAppsIconPath() != null && !"".equals(share.getAppsIconPath())) {
                      this.activity.loadAppIcon(share, cache);
                   }
                }
             }
          }
       }

       this.activity.clearShares = true;
    }
}
