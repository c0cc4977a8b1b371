/*
 * Tells the apps adapter of the loader's activity that its data changed, so the list redraws.
 */
package com.mobile.neng.apps.activity;

final class LoaderRefreshRunnable implements Runnable {
    private CurrentUserSyncAppLoader loader;

    LoaderRefreshRunnable(CurrentUserSyncAppLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.activity.appsAdapter.notifyDataSetChanged();
    }
}
