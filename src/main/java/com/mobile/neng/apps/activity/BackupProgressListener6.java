/*
 * Forwards call-log progress callbacks to AccountBackupActivity.sendProgress, cutting progress
 * down to an int and passing 100 as the last argument; the message text is ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.CallLogBackup;

final class BackupProgressListener6
  implements CallLogBackup.OnUpdateProgress
{
  private CallLogRecoverThread host;

  BackupProgressListener6(CallLogRecoverThread host)
  {
    this.host = host;
  }

  public final void sendMessage(double progress, int amount, String message)
  {
    AccountBackupActivity.sendProgress(this.host.activity, (int)progress, amount, 100);
  }
}
