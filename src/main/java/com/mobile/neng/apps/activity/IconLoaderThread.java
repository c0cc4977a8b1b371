/*
 * Fetches icons for the grid cells currently on screen in a background thread. After a delay it
 * walks the visible positions of the host's gridView and stores each fetched bitmap on its
 * AppsInfo. For each non-null bitmap it posts an IconSetterRunnable to the host's handler, so the
 * view update runs on the handler's thread.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 图标加载线程。
 */
final class IconLoaderThread extends Thread {
    /**
     * 外部适配器引用。
     */
    final AppsPageAdapter host;

    private long delayMillis = 500L;

    public IconLoaderThread(final AppsPageAdapter host, final long delayMillis) {
        super();
        this.host = host;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        try {
            // The delay lets scrolling settle before the visible range is read; an interrupt only
            // prints a stack trace, and loading then goes ahead.
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (host.gridView == null) {
            return;
        }

        final int firstVisiblePosition = host.gridView.getFirstVisiblePosition();
        int lastVisiblePosition = host.gridView.getLastVisiblePosition();
        BitmapCache bitmapCache = new BitmapCache(host.context);
        // The loop stops early when results are null, when i passes the last visible position or
        // the last result, or once the host starts refreshing or loading.
        for (int i = firstVisiblePosition; host.pageVO.getResults() != null && host.pageVO.getResults() != null
                        && i <= lastVisiblePosition && i < host.pageVO.getResults().size()
                        && !host.isRefreshing && !host.isLoading; i++) {
                final Bitmap bitmap =
                    bitmapCache.fetchBitmap(host.pageVO.getResults().get(i).getAppsIcon());
                host.pageVO.getResults().get(i).setIcon(bitmap);
                if (bitmap != null) {
                    final AppsInfo appsInfo = host.pageVO.getResults().get(i);
                    host.handler.post(new IconSetterRunnable(this, appsInfo));
                }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
