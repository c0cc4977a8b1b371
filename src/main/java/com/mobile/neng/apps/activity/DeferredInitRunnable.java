/*
 * Runnable that starts MainActivity's update service later, unless the activity has been destroyed
 * by then.
 */
package com.mobile.neng.apps.activity;

final class DeferredInitRunnable implements Runnable {
    private MainActivity activity;

    DeferredInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // isDestroyed is static, so this checks one flag shared by every MainActivity instance.
        if (!MainActivity.isDestroyed) {
            this.activity.startUpdateService();
        }
    }
}
