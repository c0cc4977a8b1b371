package com.mobile.neng.apps.activity;

final class FriendListRefreshTask implements Runnable
{
  private MyNengLoadThread owner;

  FriendListRefreshTask(MyNengLoadThread paramMyNengLoadThread)
  {
    this.owner = paramMyNengLoadThread;
  }

  public final void run()
  {
    // tertiaryTitle is cleared before notifying secondaryPanel, so the refresh sees the cleared
    // flag.
    this.owner.activity.tertiaryTitle = false;
    this.owner.activity.secondaryPanel.notifyDataSetChanged();
  }
}
