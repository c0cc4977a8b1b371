/*
 * Background thread that waits one second and then fetches the missing icons for the grid cells
 * the owning MenuAppsAdapter currently shows. Each icon is fetched through a BitmapCache and
 * stored on its MenuAppsPageVO. A MenuIconUpdateRunnable is then posted to the adapter's handler,
 * so the image view is changed on that handler's thread rather than here.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

final class AppIconLoaderThread3 extends Thread {
    final MenuAppsAdapter owner;

    AppIconLoaderThread3(MenuAppsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
            BitmapCache cache = new BitmapCache(this.owner.context);
            int position = this.owner.gridView.getFirstVisiblePosition();

            int last;
            // The scan stops at the last visible cell, at the end of menuPages, or as soon as the
            // adapter's loadingFlag turns true.
            for(last = this.owner.gridView.getLastVisiblePosition(); position <= last && position < this.owner.menuPages.size() && !this.owner.loadingFlag; ++position) {
                // Only pages with no icon, or with an icon that has been recycled, are fetched
                // again.
                if(this.owner.menuPages.get(position).getIcon() == null || this.owner.menuPages.get(position).getIcon().isRecycled()) {
                    Bitmap bitmap = cache.fetchBitmap(this.owner.menuPages.get(position).getMenuImg());
                    if(bitmap != null) {
                        this.owner.menuPages.get(position).setIcon(bitmap);
                        MenuAppsPageVO page = this.owner.menuPages.get(position);
                        this.owner.handler.post(new MenuIconUpdateRunnable(this, page));
                        // Pauses 50 ms after each icon that was found and posted.
                        Thread.sleep(50L);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
