/*
 * Fetches one app's details off the main thread and hands them to the activity. It clears any
 * pending icon and calls AppsInfoFetcher with the activity's appId and ydmmId, storing the result
 * on the activity. It then posts the info refresh and either the screenshot runnable or the
 * empty-screenshot runnable to mainHandler, and finally loads the icon on this thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.AppsInfoFetcher;
import com.mobile.neng.apps.util.Logger;

/**
 * 此线程用来加载应用的详细信息及图标
 */
public final class AppDetailsLoadThread extends Thread {
    final AppDetailsActivity activity;

    public AppDetailsLoadThread(AppDetailsActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.clearIconPending();
        activity.appsInfo = AppsInfoFetcher.getAppsInfo(this.activity,
                this.activity.appId, this.activity.ydmmId); // 调取接口
        // When the fetch returns null, nothing is posted and no icon is loaded; only the end is
        // logged.
        if (activity.appsInfo != null) // 获取对象
        {
            this.activity.mainHandler.post(new CurrentInfoRefreshRunnable(this)); // 在主线程更新ui
            String screen = activity.appsInfo.getFullScreen(); // 截屏图
            if (!AppDetailsActivity.isEmptyValue(screen)) {
                this.activity.mainHandler.post(new ShowMessageRunnable(this,
                        screen));
            } else
                this.activity.mainHandler.post(new EmptyScreenshotRunnable(
                        this));
            // recycleIcon is false only while loadIcon runs on this thread, and is set back to
            // true after it returns.
            this.activity.recycleIcon = false;
            String icon = this.activity.appsInfo.getAppsIcon();
            this.activity.loadIcon(icon);
            this.activity.recycleIcon = true;
        }
        Logger.debug("loadAppDataEnd : true");
    }
}
