/*
 * Runnable that asks the loader thread's activity to show its file dialog with argument 1.
 */
package com.mobile.neng.apps.activity;

final class BackupListRefreshTask implements Runnable
{
  private BackupLoadThread2 owner;

  BackupListRefreshTask(BackupLoadThread2 loadThread)
  {
    this.owner = loadThread;
  }

  public final void run()
  {
    this.owner.activity.showFileDialog(1);
  }
}
