/*
 * Forwards bookmark backup progress to the account backup activity.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.BrowserMarkBackup;

final class BackupProgressListener8 implements BrowserMarkBackup.OnUpdateProgress {
    private BookmarkBackupThread2 holder;

    BackupProgressListener8(BookmarkBackupThread2 holder) {
        this.holder = holder;
    }

    @Override
    public final void sendMessage(double progress, int totalCount, String message) {
        // The fractional progress is truncated, 42.7 becoming 42; the message text is dropped and
        // 101 is passed as the code.
        AccountBackupActivity.sendProgress(this.holder.activity, (int) progress, totalCount, 101);
    }
}
