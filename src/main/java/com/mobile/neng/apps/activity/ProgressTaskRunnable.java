/*
 * When run, calls showProgressDialog with the value 3 on the activity of the owning backup thread.
 */
package com.mobile.neng.apps.activity;

final class ProgressTaskRunnable implements Runnable {
    private CallLogBackupThread2 owner;

    ProgressTaskRunnable(CallLogBackupThread2 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.activity.showProgressDialog(0x3);
    }
}
