/*
 * Background thread that calls UserAppsSyncApi.markSyncComplete for one synced app record, then
 * hands the boolean result, with the package name and list position it was built with, to the
 * activity's onDeleteResult.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AppBackupThread extends Thread {
    private AccountBackupActivity activity;
    private UserAppsSync userApps;
    private String packageName;
    private int position;

    public AppBackupThread(AccountBackupActivity act, UserAppsSync appSync, String packName, int pos) {
        this.activity = act;
        this.userApps = appSync;
        this.packageName = packName;
        this.position = pos;
    }

    @Override
    public final void run() {
        boolean success = UserAppsSyncApi.markSyncComplete(this.activity.context, this.userApps);
        // Called directly on this worker thread, not on the UI thread.
        this.activity.onDeleteResult(success, this.packageName, this.position);
    }
}
