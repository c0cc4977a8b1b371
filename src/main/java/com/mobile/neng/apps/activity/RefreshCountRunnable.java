package com.mobile.neng.apps.activity;

final class RefreshCountRunnable implements Runnable {
    private SmsBackupThread holder;

    RefreshCountRunnable(SmsBackupThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Opens the SMS backup (code 1) progress dialog. This is a UI call, so it must run on the main thread.
        this.holder.owner.showProgressDialog(1);
    }
}
