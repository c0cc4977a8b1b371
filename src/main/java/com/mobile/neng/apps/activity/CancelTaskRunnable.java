/*
 * When run, cancels the progress dialog of the owning backup thread's activity.
 */
package com.mobile.neng.apps.activity;

final class CancelTaskRunnable implements Runnable {
    private CallLogBackupThread2 owner;

    CancelTaskRunnable(CallLogBackupThread2 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.activity.progressDialog.cancel();
    }
}
