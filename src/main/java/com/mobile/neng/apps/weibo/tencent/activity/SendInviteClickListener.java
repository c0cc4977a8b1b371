/*
 * Handles the invite dialog's confirm button by starting a thread that publishes a mention built
 * from the entry's name, AppUrls.nickname, a fixed invite phrase, AppUrls.shareTextTemplate and
 * the device model.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

final class SendInviteClickListener
  implements DialogInterface.OnClickListener
{
  private final FriendInfo friendItem;
  private InviteDialogClickListener parent;

  SendInviteClickListener(InviteDialogClickListener parent, FriendInfo friendItem)
  {
    this.parent = parent;
    this.friendItem = friendItem;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Nothing is sent when the entry or its nickname is null or blank; a name "bob" gives a
    // message starting "@bob：".
    if ((this.friendItem != null) && (this.friendItem.getNick() != null) && (!"".equals(this.friendItem.getNick().trim())))
      new SendInviteThread(this.parent.adapter.activity, "@" + this.friendItem.getName() + "：" + AppUrls.nickname + "邀请您加入能助手，" + AppUrls.shareTextTemplate + Build.MODEL).start();
  }
}
