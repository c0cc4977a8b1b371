/*
 * Runs the activity's video load for one app id off the UI thread with a new BitmapCache, keeping
 * activity.recycleVideo false until loadVideo returns.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class AppDetailsLoadThread2 extends Thread {
    private AppDetailsActivity activity;
	private String appId;

    public AppDetailsLoadThread2(AppDetailsActivity ctx, String str) {
        activity = ctx;
        appId = str;
    }

    @Override
    public final void run() {
        activity.recycleVideo = false;
        BitmapCache cache = new BitmapCache(activity);
        activity.loadVideo(cache, appId);
        activity.recycleVideo = true;
    }
}
