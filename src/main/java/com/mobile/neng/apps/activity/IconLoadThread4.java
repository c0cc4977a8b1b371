/*
 * Background pass that loads missing app icons for the visible rows of another user's share list.
 * It clears the activity's canLoadShares flag while it runs and sets it again on both normal exit
 * paths, so the activity can tell that a pass is in progress.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

public final class IconLoadThread4 extends Thread {
    private OtherUserInfoActivity activity;
    private int delay;

    public IconLoadThread4(OtherUserInfoActivity activity, int delay) {
        super();
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.activity.canLoadShares = false;
        // A delay of zero or less skips the sleep; an interrupted sleep is printed and the pass
        // continues.
        if (this.delay > 0) {
            try {
                Thread.sleep(this.delay);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no share data there is nothing to load, so the flag is restored at once.
        if (this.activity.userShareApps == null || this.activity.userShareApps.size() <= 0) {
            this.activity.canLoadShares = true;
            return;
        }
        int position = this.activity.shareList.getFirstVisiblePosition();
        int lastPosition = this.activity.shareList.getLastVisiblePosition();
        BitmapCache cache = new BitmapCache(this.activity.context);
        while (position <= lastPosition) {
            // Stops when the tab index is no longer 3, when hasMoreShares is false, or near the
            // end of the list: with 30 rows and a page size of 10, positions 20 and above are not
            // loaded.
            if (this.activity.currentIndex != 3 || !this.activity.hasMoreShares || position >= this.activity.shareList.getCount() - this.activity.sharePageSize) {
                break;
            }
            UserShareAppsVO vo = this.activity.userShareApps.get(position);
            // Only rows with a null or recycled icon and a non-empty icon path are fetched, and
            // all of them share one BitmapCache.
            if (vo != null && (vo.getAppIcon() == null || vo.getAppIcon().isRecycled()) && vo.getAppsIconPath() != null && !"".equals(vo.getAppsIconPath())) {
                this.activity.loadShareAppIcon(vo, cache);
            }
            ++position;
        }
        this.activity.canLoadShares = true;
    }
}
