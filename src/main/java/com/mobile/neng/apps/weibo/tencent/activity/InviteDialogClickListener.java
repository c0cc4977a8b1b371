/*
 * Opens a confirmation dialog for inviting an entry shown without a friend record; its only button
 * starts the invite through SendInviteClickListener.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

final class InviteDialogClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible because SendInviteClickListener reaches the activity through it.
   */
  final TencentFriendsAdapter adapter;
  private final FriendInfo friendItem;

  InviteDialogClickListener(TencentFriendsAdapter adapter, FriendInfo friendItem)
  {
    this.adapter = adapter;
    this.friendItem = friendItem;
  }

  public final void onClick(View view)
  {
    // The dialog is kept in the activity's alertDialog field, replacing any earlier one.
    this.adapter.activity.alertDialog = new AlertDialog.Builder(this.adapter.activity.context).setTitle("提示").setIcon(R.drawable.logo_icon).setMessage("我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ").setPositiveButton("发送邀请", new SendInviteClickListener(this, this.friendItem)).create();
    this.adapter.activity.alertDialog.show();
  }

}
