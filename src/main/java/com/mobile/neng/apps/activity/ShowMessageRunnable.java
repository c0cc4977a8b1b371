package com.mobile.neng.apps.activity;

/**
 * Shows the app's screenshots, given as a comma separated list of addresses.
 */
final class ShowMessageRunnable implements Runnable {
    private final AppDetailsLoadThread owner;
    private final String screenShots;

    ShowMessageRunnable(AppDetailsLoadThread owner, String screenShots) {
        this.owner = owner;
        this.screenShots = screenShots;
    }

    @Override
    public final void run() {
        owner.activity.showScreenShots(screenShots);
    }
}
