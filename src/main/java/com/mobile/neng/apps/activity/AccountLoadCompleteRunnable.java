/*
 * Clears the activity's pending-updates flag, marks its updates as loaded, then tells the update
 * adapter to redraw its rows.
 */
package com.mobile.neng.apps.activity;

final class AccountLoadCompleteRunnable implements Runnable {
    private AccountLoadThread loader;

    AccountLoadCompleteRunnable(AccountLoadThread loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.activity.updatesPending = false;

        this.loader.activity.updatesLoaded = true;
        this.loader.activity.updateAdapter.notifyDataSetChanged();
    }
}
