package com.mobile.neng.apps.activity;

/**
 * Fills the details page with the app information AppDetailsLoadThread has just loaded.
 */
final class CurrentInfoRefreshRunnable implements Runnable {
    private final AppDetailsLoadThread owner;

    CurrentInfoRefreshRunnable(AppDetailsLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.bindAppDetails();
    }
}
