package com.mobile.neng.apps.activity;

final class ProgressPollThread extends Thread
{
  private AccountBackupActivity activity;
  private String accountName;
  
  /**
   * accountName is stored but never read by run().
   */
  public ProgressPollThread(AccountBackupActivity activity, String accountName)
  {
    this.activity = activity;
    this.accountName = accountName;
  }

  // Moves the progress from 70 towards 100 until cancelled or 30 ticks have passed
  @Override
  public final void run()
  {
    int i = 0;
    while (true)
    {
      try
      {
        // An interruption is only logged. The loop keeps going until it hits 30 or the activity is
        // cancelled.
        Thread.sleep(100L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      i++;
      if ((i == 30) || (this.activity.cancelled))
        break;
      // Ticks 1 to 29 send 71 to 99 at about 100 ms each.
      this.activity.updateBackupProgress(i + 70, this.activity.handler, 101);
    }
    // 100 is sent even when the loop ends through cancellation.
    this.activity.updateBackupProgress(100, this.activity.handler, 101);
  }
}
