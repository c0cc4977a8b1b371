/*
 * Runnable that hands the backup list fetched by a BackupLoadThread2 to its AccountBackupActivity.
 * A null or empty list cancels a showing fileDialog and toasts that there are no records. A list
 * that arrives after the dialog has closed is dropped.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AccountBackupRefreshTask implements Runnable
{
  private BackupLoadThread2 owner;

  AccountBackupRefreshTask(BackupLoadThread2 owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if ((this.owner.backupList == null) || (this.owner.backupList.size() <= 0))
    {
      if ((this.owner.activity.fileDialog != null) && (this.owner.activity.fileDialog.isShowing()))
        this.owner.activity.fileDialog.cancel();
      Toast.makeText(this.owner.activity, "无短信备份记录", Toast.LENGTH_SHORT).show();
      return;
    }
    if ((this.owner.activity.fileDialog != null) && (this.owner.activity.fileDialog.isShowing()))
    {
      AccountBackupActivity activity = this.owner.activity;
      activity.backupList = this.owner.backupList;
      AccountBackupActivity.initAccountList(this.owner.activity);
      // Button -1 is DialogInterface.BUTTON_POSITIVE, enabled once entries are loaded.
      this.owner.activity.fileDialog.getButton(-1).setEnabled(true);
    }
  }
}
