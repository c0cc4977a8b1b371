package com.mobile.neng.apps.activity;

final class RefreshCountRunnable implements Runnable {
    private SmsBackupThread holder;

    RefreshCountRunnable(SmsBackupThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Calls updateCount with 1. This is a UI call, so it must run on the main thread.
        this.holder.owner.updateCount(1);
    }
}
