/*
 * Handles the positive button of the invite dialog. It builds the invite text for the friend and
 * sends it on an InviteSendThread, so the network call runs off the UI thread.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

final class InviteConfirmListener
  implements DialogInterface.OnClickListener
{
  private InviteDialogClickListener listener;
  private final KaixinFriend friend;

  InviteConfirmListener(InviteDialogClickListener listener, KaixinFriend friend)
  {
    this.listener = listener;
    this.friend = friend;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // A null friend, a null name or a blank name sends nothing; the dialog only closes. For
    // example, a name of "  " trims to "" and is skipped.
    if ((this.friend != null) && (this.friend.name != null) && (!"".equals(this.friend.name.trim())))
    {
      StringBuilder builder = new StringBuilder(String.valueOf(this.friend.name));
      // Message shape: name, ":", the nickname, the invite text, shareTextTemplate, then the device
      // model.
      builder.append(":").append(AppUrls.nickname).append("邀请您加入能助手，").append(AppUrls.shareTextTemplate).append(Build.MODEL);
      // The thread takes the activity from the adapter of the listener that opened the dialog.
      // That activity's api and uiHandler handle the request and report the result.
      new InviteSendThread(this.listener.adapter.activity, builder.toString()).start();
    }
  }
}
