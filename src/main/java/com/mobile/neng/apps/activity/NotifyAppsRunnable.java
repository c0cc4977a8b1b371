/*
 * Runnable posted by LoadMoreSyncThread after merging a non-empty page, telling appsAdapter that
 * its data changed.
 */
package com.mobile.neng.apps.activity;

final class NotifyAppsRunnable implements Runnable {
    private LoadMoreSyncThread thread;

    NotifyAppsRunnable(LoadMoreSyncThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.activity.appsAdapter.notifyDataSetChanged();
    }
}
