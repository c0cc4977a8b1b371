package com.mobile.neng.apps.activity;

/**
 * Task that refreshes the backup list.
 */
final class DelayedRefreshTask implements Runnable {
  private LastBackupLoadThread owner;

  DelayedRefreshTask(LastBackupLoadThread pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void run() {
    owner.worker.refresh();
  }
}
