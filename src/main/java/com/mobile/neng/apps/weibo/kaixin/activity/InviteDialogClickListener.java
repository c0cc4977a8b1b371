/*
 * On a click, builds an AlertDialog titled "提示" with the invite text and a "发送邀请" (send
 * invitation) button wired to InviteConfirmListener for this friend.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

final class InviteDialogClickListener
  implements View.OnClickListener
{
  final FriendsAdapter adapter;
  private final KaixinFriend friend;

  InviteDialogClickListener(FriendsAdapter adapter, KaixinFriend friend)
  {
    this.adapter = adapter;
    this.friend = friend;
  }

  public final void onClick(View view)
  {
    // The dialog is stored in activity.dialog, which replaces any earlier reference, and is then
    // shown.
    this.adapter.activity.dialog = new AlertDialog.Builder(this.adapter.activity.context).setTitle("提示").setIcon(R.drawable.icon).setMessage("我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ").setPositiveButton("发送邀请", new InviteConfirmListener(this, this.friend)).create();
    this.adapter.activity.dialog.show();
  }
}
