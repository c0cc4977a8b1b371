/*
 * Background thread that waits 500 ms and then loads missing photos for the NearbyFriendAdapter2
 * entries visible in its grid. It clears the adapter's running flag at the start and sets it again
 * at the end. It stops early once refreshing is set or the index passes the list's end. An
 * interrupted sleep is only printed, and loading goes on.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.NearbyFriend;

public final class NearbyIconLoaderThread extends Thread
{
  private NearbyFriendAdapter2 owner;
  private int delayMillis = 500;

  public NearbyIconLoaderThread(NearbyFriendAdapter2 adapter)
  {
    this.owner = adapter;
  }

  public final void run()
  {
    this.owner.running = false;
    if (this.delayMillis > 0)
    {
      try
      {
        Thread.sleep(this.delayMillis);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    if ((this.owner.friends != null) && (this.owner.friends.size() > 0))
    {
      int firstVisiblePosition = this.owner.gridView.getFirstVisiblePosition();
      int lastVisiblePosition = this.owner.gridView.getLastVisiblePosition();
      BitmapCache bitmapCache = new BitmapCache(this.owner.context);
      // Only friends with a null or recycled photo and a non-empty icon path are loaded, all
      // through one BitmapCache for the pass.
      for (int index = firstVisiblePosition; index <= lastVisiblePosition; index++)
      {
        if ((index >= this.owner.friends.size()) || (this.owner.refreshing))
          break;
        NearbyFriend friend = this.owner.friends.get(index);
        if ((friend != null) && ((friend.getUserPhoto() == null) || (friend.getUserPhoto().isRecycled())) && (friend.getIconPath() != null) && (!"".equals(friend.getIconPath())))
          this.owner.loadUserPhoto(friend, bitmapCache);
      }
    }
    this.owner.running = true;
  }
}
