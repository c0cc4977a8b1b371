/*
 * Background thread that marks one app sync record complete through the sync API, then passes the
 * boolean result, with the label and count it was built with, to the activity's onSyncResult.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 应用同步线程
 */
final class AppSyncThread extends Thread {

    private UserAppsSync sync;
    private String label;
    private int count;
    private CurrentUserSyncAppActivity activity;

    public AppSyncThread(CurrentUserSyncAppActivity activity, UserAppsSync sync, String label, int count){
        this.activity = activity;
        this.sync = sync;
        this.label = label;
        this.count = count;
    }

    public final void run() {
        boolean result = UserAppsSyncApi.markSyncComplete(activity.context, sync);
        // onSyncResult runs on this worker thread, not the UI thread.
        activity.onSyncResult(result, label, count);
    }

}
