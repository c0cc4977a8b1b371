/*
 * Item click listener for a FriendGridAdapter's grid that logs a "friend_detail" event and then
 * opens the tapped friend's profile.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;

final class FriendItemClickListener2
  implements AdapterView.OnItemClickListener
{
  private FriendGridAdapter owner;

  FriendItemClickListener2(FriendGridAdapter adapter)
  {
    this.owner = adapter;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EventLogger.logEvent(this.owner.context, "friend_detail", "用户好友列表");
    // The profile opens only when friends holds the position and the context is a MainActivity;
    // otherwise only the event is logged.
    if ((this.owner.friends != null) && (this.owner.friends.size() > position) && ((this.owner.context instanceof MainActivity)))
    {
      MainActivity mainActivity = (MainActivity)this.owner.context;
      mainActivity.showUserProfile(this.owner.friends.get(position));
    }
  }
}
