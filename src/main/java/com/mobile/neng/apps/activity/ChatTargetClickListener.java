package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Passes the stored target string to UserInfoView.access$300 together with the holder's activity.
 */
final class ChatTargetClickListener
  implements View.OnClickListener
{
  private final String target;
  private AddFriendHandler holder;

  ChatTargetClickListener(AddFriendHandler paramAddFriendHandler, String paramString)
  {
    this.holder = paramAddFriendHandler;
    this.target = paramString;
  }

  public final void onClick(View paramView)
  {
    UserInfoView.access$300(this.holder.activity, this.target);
  }
}
