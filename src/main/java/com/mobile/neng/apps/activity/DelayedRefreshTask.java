package com.mobile.neng.apps.activity;

/**
 * Task that shows the loaded last-backup info on the account backup screen.
 */
final class DelayedRefreshTask implements Runnable {
  private LastBackupLoadThread owner;

  DelayedRefreshTask(LastBackupLoadThread pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void run() {
    owner.activity.updateLastBackupInfo();
  }
}
