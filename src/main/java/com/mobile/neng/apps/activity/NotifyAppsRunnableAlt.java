/*
 * Runnable posted by LoadMoreSyncThread when page 1 comes back empty, so appsAdapter redraws in
 * its empty state.
 */
package com.mobile.neng.apps.activity;

final class NotifyAppsRunnableAlt implements Runnable {
    private LoadMoreSyncThread thread;

    NotifyAppsRunnableAlt(LoadMoreSyncThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.activity.appsAdapter.notifyDataSetChanged();
    }
}
