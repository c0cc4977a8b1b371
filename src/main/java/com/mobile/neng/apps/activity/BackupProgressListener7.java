/*
 * Adapts SMS backup progress callbacks into progress messages for the owner of the restore thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.SmsBackup.OnUpdateProgress;

final class BackupProgressListener7 implements OnUpdateProgress {
    private SmsRestoreThread controller;

    BackupProgressListener7(SmsRestoreThread controller) {
        this.controller = controller;
    }

    @Override
    public final void sendMessage(double progress, int state, String message) {
        // The double is truncated, not rounded (42.7 becomes 42), the maximum is fixed at 100 and
        // the text message is dropped.
        BackupGridAdapter.sendProgressMessage(this.controller.owner, (int) progress, state, 100);
    }
}
