/*
 * Handles taps on the status label the adapter gives rows whose isFriend flag is 0, passing the
 * captured friend record to the adapter's addFriend.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class AddFriendClickListener
  implements View.OnClickListener
{
  private final LinearLayout layout;
  private TencentFriendsAdapter adapter;
  private final WeiboFriendsVO friend;
  private final TextView statusView;

  AddFriendClickListener(TencentFriendsAdapter adapter, LinearLayout layout, TextView statusView, WeiboFriendsVO friend) {
      this.adapter = adapter;
      this.layout = layout;
      this.statusView = statusView;
      this.friend = friend;
  }

  /**
   * The tapped view is not used; each row gets its own instance holding its friend.
   */
  public final void onClick(View view)
  {
    this.adapter.addFriend(this.friend);
  }
}
