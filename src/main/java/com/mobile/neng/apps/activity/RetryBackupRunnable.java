/*
 * When run, shows the backup result toast from the owner's backupSucceeded and backupStatus, read
 * at that moment, exactly as DelayedBackupTask does.
 */
package com.mobile.neng.apps.activity;

final class RetryBackupRunnable implements Runnable {
    private CallLogBackupThread2 owner;

    RetryBackupRunnable(CallLogBackupThread2 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.activity.showCallLogResultToast(owner.backupSucceeded, owner.backupStatus);
    }
}
