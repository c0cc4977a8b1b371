/*
 * Runnable that updates one app's icon in the grid adapter's grid view. It looks up the ImageView
 * tagged with the app id and shows the cached bitmap. If there is none, it falls back to the
 * adapter's remote loader with the given BitmapCache.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * Update an app logo image view.
 *
 */
final class AppIconUpdateTask implements Runnable {
    private final UserAppsSync sync;
    private final BitmapCache loader;
    private AppsGridAdapter2 page;

    AppIconUpdateTask(AppsGridAdapter2 item, UserAppsSync sync, BitmapCache loader) {
        this.page = item;
        this.sync = sync;
        this.loader = loader;
    }

    public void run() {
        if (page.gridView != null) {
            ImageView icon = (ImageView)page.gridView.findViewWithTag(sync.getId());
            if (icon != null) {
                // A recycled bitmap can no longer be drawn, so it is reloaded just like a missing
                // one.
                if (sync.getIcon() == null || sync.getIcon().isRecycled()) {               
                	page.loadRemoteIcon(sync, loader);
                }
                else {
                    icon.setImageBitmap(sync.getIcon());
                }
            }
        }
    }
}
