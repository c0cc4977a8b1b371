/*
 * Forwards each call-log backup progress update to BackupGridAdapter.sendProgressMessage for the
 * owner thread's activity with code 101, truncating the progress (42.9 becomes 42) and ignoring
 * the phone number.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.CallLogBackup;

final class BackupProgressListener2 implements CallLogBackup.OnUpdateProgress {
    private CallLogBackupThread2 owner;

    BackupProgressListener2(CallLogBackupThread2 owner) {
        super();
        this.owner = owner;
    }

    public void sendMessage(double progress, int phoneBookCount, String phoneNumber) {
        BackupGridAdapter.sendProgressMessage(owner.activity, (int) progress, phoneBookCount, 101);
    }
}
