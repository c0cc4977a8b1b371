/*
 * Holds the adapter and the KaixinFriend for one row's click handler. onClick has an empty body,
 * so a click has no effect.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.view.View;

import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

final class FriendClickListener
  implements View.OnClickListener
{
  private FriendsAdapter adapter;
  private final KaixinFriend friend;

  FriendClickListener(FriendsAdapter adapter, KaixinFriend friend)
  {
    this.adapter = adapter;
    this.friend = friend;
  }

  public final void onClick(View view)
  {
  }
}
