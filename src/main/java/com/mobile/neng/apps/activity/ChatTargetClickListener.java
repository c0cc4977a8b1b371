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

  ChatTargetClickListener(AddFriendHandler handler, String target)
  {
    this.holder = handler;
    this.target = target;
  }

  public final void onClick(View view)
  {
    UserInfoView.openChat(this.holder.activity, this.target);
  }
}
