package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * The app has no screenshots: their area of the details page is hidden.
 */
final class EmptyScreenshotRunnable implements Runnable {
    private final AppDetailsLoadThread owner;

    EmptyScreenshotRunnable(AppDetailsLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.screenShotContainer.setVisibility(View.GONE);
    }
}
