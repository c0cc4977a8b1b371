/*
 * Opens the detail screen of a record-backed friend when its row is tapped. It copies the record's
 * id, nickname and icon path into a new UserInfoVO and passes it with the value 5 to
 * openFriendDetail.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.view.View;

import com.mobile.neng.apps.activity.QueryFriendBaseActivity;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

final class OpenFriendClickListener
  implements View.OnClickListener
{
  private TencentFriendsAdapter adapter;
  private final FriendInfo friendItem;
  private final WeiboFriendsVO friend;

  OpenFriendClickListener(TencentFriendsAdapter adapter, FriendInfo friendItem, WeiboFriendsVO friend) {
      this.adapter = adapter;
      this.friendItem = friendItem;
      this.friend = friend;
  }

  public final void onClick(View view)
  {
    if (this.friendItem != null) {
        UserInfoVO friendVO = new UserInfoVO();
        friendVO.setId(this.friend.getUserId());
        friendVO.setNickname(this.friend.getNickName());
        friendVO.setIconPath(this.friend.getIconPath());
        // Only a context that is a QueryFriendBaseActivity can open the detail; any other context
        // makes the tap do nothing.
        if ((this.adapter.activity.context instanceof QueryFriendBaseActivity)) {
            ((QueryFriendBaseActivity)this.adapter.activity.context).openFriendDetail(friendVO, 5);
        }
    }
  }
}
