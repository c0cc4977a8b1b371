/*
 * Feeds timed progress to a BackupGridAdapter: every 200 ms it sends the tick count as progress,
 * and sends 30 then stops once the count reaches 30, about 6 seconds, or as soon as owner.showing
 * is true.
 */
package com.mobile.neng.apps.activity;

/**
 * Progress tick thread for BackupGridAdapter.
 */
final class ProgressTickThread2 extends Thread {
  private BackupGridAdapter owner;
  private String tag;

  public ProgressTickThread2(BackupGridAdapter pOwner, String pTag) {
    this.owner = pOwner;
    this.tag = pTag;
  }

  @Override
  public final void run() {
    int speed = 0;
    while (true) {
      try {
        Thread.sleep(200);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      if (++speed == 30 || owner.showing) {
        BackupGridAdapter.sendProgressMessage(owner, 30, 100, 100);
        return;
      }
      int progress = speed;
      BackupGridAdapter.sendProgressMessage(owner, progress, 100, 100);
    }
  }
}
