/*
 * Runnable that shows the SMS backup result toast from the thread's backupSuccess and backupState
 * values.
 */
package com.mobile.neng.apps.activity;

final class ConfirmRunnable implements Runnable {
    private SmsBackupThread holder;

    ConfirmRunnable(SmsBackupThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.owner.showSmsResultToast(this.holder.backupSuccess, this.holder.backupState);
    }
}
