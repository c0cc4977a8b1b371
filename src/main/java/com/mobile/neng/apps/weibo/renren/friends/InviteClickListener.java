/*
 * Handles a click in the invite dialog without checking which button. It builds a status that
 * mentions the friend by name and id and publishes it through StatusPublisher, with an
 * InviteCallback for the result toasts. If publishing throws at once, a failure toast is posted to
 * the activity's handler.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.renren.StatusPublisher;
import com.mobile.neng.apps.weibo.renren.status.StatusSetRequestParam;

final class InviteClickListener implements DialogInterface.OnClickListener
{
  InviteClickListener(InviteButtonListener owner, FriendListItem friend)
  {
    this.owner = owner;
    this.friend = friend;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // A missing or blank name ends the click silently, with no toast.
    if ((this.friend == null) || (this.friend.getName() == null) || ("".equals(this.friend.getName().trim()))) {
      return;
    }
    
    // For a friend named "Li" with id 7, the text starts "@Li(7) :". It is followed by the user's
    // nickname, the invite phrase, the share template and Build.MODEL.
    String content = "@" + this.friend.getName() + "(" + this.friend.getId() + ") :" + AppUrls.nickname + "邀请您加入能助手，" + AppUrls.shareTextTemplate + Build.MODEL;
    
    final StatusSetRequestParam param = new StatusSetRequestParam(content);
    // The activity serves both as the callback's activity and as its Context.
    final InviteCallback callback = new InviteCallback(this.owner.adapter.activity, this.owner.adapter.activity);
    try
    {
      StatusPublisher renren = new StatusPublisher(this.owner.adapter.activity.renren);
      renren.publish(param, callback);
    }
    catch (Throwable t)
    {
      // Only exceptions thrown while starting the publish reach this catch; later outcomes arrive
      // through InviteCallback.
      this.owner.adapter.activity.handler.post(new InviteFailToastRunnable(this));
    }
  }
  
  private final FriendListItem friend;
  final InviteButtonListener owner;
}
