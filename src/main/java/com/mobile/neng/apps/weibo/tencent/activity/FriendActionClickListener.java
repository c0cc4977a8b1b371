/*
 * Handles taps on the status layout the adapter gives rows whose parsed friend status is 3,
 * sending the captured friend record to the adapter's addFriend exactly as the add-friend label
 * listener does.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class FriendActionClickListener
  implements View.OnClickListener
{
  private final LinearLayout layout;
  private TencentFriendsAdapter adapter;
  private final WeiboFriendsVO friend;
  private final TextView statusView;

  FriendActionClickListener(TencentFriendsAdapter adapter, LinearLayout layout, TextView statusView, WeiboFriendsVO friend) {
      this.adapter = adapter;
      this.layout = layout;
      this.statusView = statusView;
      this.friend = friend;
  }

  public final void onClick(View v)
  {
    this.adapter.addFriend(this.friend);
  }
}
