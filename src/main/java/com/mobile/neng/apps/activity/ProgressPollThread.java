package com.mobile.neng.apps.activity;

final class ProgressPollThread extends Thread
{
  private AccountBackupActivity activity;
  private String message;
  
  /**
   * message is stored but never read by run().
   */
  public ProgressPollThread(AccountBackupActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  // Moves the progress from 70 towards 100 until the transfer is over or 30 ticks have passed
  @Override
  public final void run()
  {
    int i = 0;
    while (true)
    {
      try
      {
        // An interruption is only logged. The loop keeps going until it hits 30 or the transfer is
        // over.
        Thread.sleep(100L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      i++;
      if ((i == 30) || (this.activity.backupFinished))
        break;
      // Ticks 1 to 29 send 71 to 99 at about 100 ms each.
      AccountBackupActivity.sendProgress(this.activity, i + 70, this.activity.backupCount, 101);
    }
    // 100 is sent even when the loop ends because the transfer is over.
    AccountBackupActivity.sendProgress(this.activity, 100, this.activity.backupCount, 101);
  }
}
