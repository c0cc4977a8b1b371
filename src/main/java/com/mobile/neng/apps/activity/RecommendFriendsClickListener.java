/*
 * Opens QueryFriendActivity from the panel's context with the extra "pos" set to 2. This value
 * tells the screen apart from the one FriendListClickListener opens with 1.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class RecommendFriendsClickListener implements View.OnClickListener
{
  private UserInfoPanel owner;

  RecommendFriendsClickListener(UserInfoPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    Intent _intent = new Intent(owner.context, QueryFriendActivity.class);
    _intent.putExtra("pos", 2);
    owner.context.startActivity(_intent);
  }
}
