/*
 * Fetches icons for the search results from start to end inclusive in a background thread. Each
 * bitmap is stored on its AppsInfo, and after each item what 99 is sent to the activity's handler
 * so the list can redraw.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 图标预加载线程。
 * 
 */
public final class ScreenshotPreloadThread extends Thread {
    /**
     * Activity引用。
     */
    private SearchResultActivity activity;
    
    /**
     * 预下载开始位置。
     */
    private int start = -1;
    
    /**
     * 预下载结束位置。
     */
    private int end = -1;
    
    /**
     * 控制线程。
     */
    private boolean running = true;
    
    public ScreenshotPreloadThread(final SearchResultActivity activity, final int start, final int end) {
        super();
        this.activity = activity;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final void run() {
        // A reversed range, or an end index that is not below the result count, returns with
        // nothing loaded; for example, with 10 results an end of 10 is rejected.
        if (activity.searchResults == null || start > end || activity.searchResults.size() <= end) {
            return;
        }
        
        try {
          final BitmapCache bitmapCache = new BitmapCache(activity);
            for (int i = start; i <= end; i++) {
                final AppsInfo appInfo = activity.searchResults.get(i);
                // Clearing running or interrupting the thread stops the loop before the next
                // fetch.
                if (!running || this.isInterrupted()) {
                    return;
                }
                // Null or empty icon URLs are skipped, but the what 99 message is still sent for
                // that item.
                if (appInfo != null && appInfo.getAppsIcon() != null && !"".equals(appInfo.getAppsIcon())) {
                    final Bitmap bitmap = bitmapCache.fetchBitmap(appInfo.getAppsIcon());
                    appInfo.setIcon(bitmap);
                }
                final Message msg = activity.handler.obtainMessage();
                  msg.what = 99;
                  activity.handler.sendMessage(msg); 
                // If the thread is interrupted during this sleep, the exception falls into the
                // empty catch and the thread ends.
                Thread.sleep(100);
            }
        } catch (final Exception ex) {
        }
    }
}
