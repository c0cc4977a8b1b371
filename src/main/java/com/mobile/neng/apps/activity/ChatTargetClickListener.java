package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * Opens a chat with the stored target id through UserInfoView.openChat.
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
    UserInfoView.openChat(this.holder.activity, this.target);
  }
}
