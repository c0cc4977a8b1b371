/*
 * Restores the activity's friend list and load state from the copies kept in AppUrls, then
 * redraws. Plain assignment shares the same list object, so later changes through either reference
 * affect both.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.config.AppUrls;

final class RefreshFriendsRunnable implements Runnable
{
  RefreshFriendsRunnable(RenrenFriendsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    this.activity.friendList = AppUrls.renrenFriendList;
    this.activity.loadState = AppUrls.renrenCount;
    this.activity.adapter.notifyDataSetChanged();
  }
  
  private RenrenFriendsActivity activity;
}
