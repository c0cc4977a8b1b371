package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.CallLogBackup;

final class BackupProgressListener6
  implements CallLogBackup.OnUpdateProgress
{
  private CallLogRecoverThread host;

  BackupProgressListener6(CallLogRecoverThread paramCallLogRecoverThread)
  {
    this.host = paramCallLogRecoverThread;
  }

  /**
   * The double is truncated, not rounded: 42.9 passes as 42. The last argument is always 100.
   */
  public final void sendMessage(double paramDouble, int paramInt, String paramString)
  {
    AccountBackupActivity.sendProgress(this.host.activity, (int)paramDouble, paramInt, 100);
  }
}
