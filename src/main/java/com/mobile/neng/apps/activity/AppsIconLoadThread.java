/*
 * Loads icons for the rows of MoreActivity's related-apps list that are on screen, after an
 * optional delay in milliseconds. Each app that needs an icon goes to the activity's
 * loadRelatedIcon with one shared BitmapCache. relatedListRecyclable is false while the thread
 * runs and is set back to true at the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;

public final class AppsIconLoadThread extends Thread {
    private MoreActivity activity;
    private int delay;

    public AppsIconLoadThread(MoreActivity activity, int delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.activity.relatedListRecyclable = false;
        if(this.delay > 0) {
            try {
                Thread.sleep((long)this.delay);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if(this.activity.relatedApps != null && this.activity.relatedApps.size() > 0) {
            // Each list row holds pageSize apps, so row indices are scaled to app indices. For
            // example, with pageSize 4 and rows 2 to 3 visible, the scan covers apps 8 through
            // 3*4+1 = 13.
            int position = this.activity.relatedListView.getFirstVisiblePosition() * this.activity.pageSize;
            int last = this.activity.relatedListView.getLastVisiblePosition() * this.activity.pageSize + 1;
            Logger.debug(position + "  " + last + " ............");
            BitmapCache cache = new BitmapCache(this.activity);

            // The loop stops early if the activity leaves position 1, if relatedListLoaded becomes
            // false, or if the app list ends.
            for(; position <= last && this.activity.currentPosition == 1 && this.activity.relatedListLoaded && position < this.activity.relatedApps.size(); ++position) {
                AppsInfo info = this.activity.relatedApps.get(position);
                // Skips null entries, apps that already hold an unrecycled icon, and apps with a
                // null or empty icon address.
                if ((info != null) && ((info.getIcon() == null) || (info.getIcon().isRecycled())) && (info.getAppsIcon() != null) && (!"".equals(info.getAppsIcon()))) {
                    this.activity.loadRelatedIcon(info, cache);
                }
            }

        }

        this.activity.relatedListRecyclable = true;
    }
}
