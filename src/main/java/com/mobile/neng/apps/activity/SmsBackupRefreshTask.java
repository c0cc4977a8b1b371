/*
 * Runnable that applies the results of a BackupLoadThread4 to the loader's owner. Null or empty
 * results cancel a showing fileDialog and toast that there are no records. Otherwise, only while
 * the dialog still shows, the list is stored, shown through showBackupFileList, and the positive
 * button (-1) is enabled. Results arriving after the dialog closed are dropped.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class SmsBackupRefreshTask implements Runnable {
    private BackupLoadThread4 owner;

    SmsBackupRefreshTask(BackupLoadThread4 loadThread) {
        this.owner = loadThread;
    }

    public final void run() {
        if ((this.owner.results == null) || (this.owner.results.size() <= 0)) {
            if (this.owner.owner.fileDialog != null && this.owner.owner.fileDialog.isShowing())
                this.owner.owner.fileDialog.cancel();
            Toast.makeText(this.owner.owner.context, "无短信备份记录", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((this.owner.owner.fileDialog != null) && (this.owner.owner.fileDialog.isShowing())) {
            this.owner.owner.backupList = this.owner.results;
            BackupGridAdapter.showBackupFileList(this.owner.owner);
            this.owner.owner.fileDialog.getButton(-1).setEnabled(true);
        }
    }
}
