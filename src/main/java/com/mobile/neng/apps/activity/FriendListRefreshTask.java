package com.mobile.neng.apps.activity;

final class FriendListRefreshTask implements Runnable
{
  private MyNengLoadThread owner;

  FriendListRefreshTask(MyNengLoadThread loadThread)
  {
    this.owner = loadThread;
  }

  public final void run()
  {
    // downloadsPending is cleared before notifying downloadAdapter, so the refresh sees the
    // cleared flag.
    this.owner.activity.downloadsPending = false;
    this.owner.activity.downloadAdapter.notifyDataSetChanged();
  }
}
