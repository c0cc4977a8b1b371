/*
 * Dialog button listener that builds an invitation text for one FriendEntry and passes it to a
 * FollowedFriendsLoadThread started on the owner activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

final class InviteClickListener
  implements DialogInterface.OnClickListener
{
  private InviteDialogClickListener holder;
  private final FriendEntry user;

  InviteClickListener(InviteDialogClickListener holder, FriendEntry user)
  {
    this.holder = holder;
    this.user = user;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Returns without starting a thread when the user is null or its screen name is null, empty or
    // only spaces, so no text is built for a blank name.
    if ((this.user == null) || (this.user.getScreenName() == null) || ("".equals(this.user.getScreenName().trim()))) return;
    // For screen name "abc" the text begins "@abc:", then AppUrls.nickname, a fixed invitation
    // phrase, AppUrls.shareTextTemplate and the device model from Build.MODEL.
    new FollowedFriendsLoadThread(this.holder.owner.activity, "@" + this.user
      .getScreenName() + ":" + AppUrls.nickname + "邀请您加入示例应用，" + AppUrls.shareTextTemplate + Build.MODEL).start();
  }
}
