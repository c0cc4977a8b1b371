/*
 * Starts QueryFriendActivity from the account info view's context when clicked, passing a "pos"
 * extra.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens QueryFriendActivity with "pos" 1; RecommendFriendsClickListener opens it with 2.
 */
final class QueryByEmailClickListener implements View.OnClickListener
{
  private AccountInfoView owner;

  QueryByEmailClickListener(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    Intent _intent = new Intent(owner.context, QueryFriendActivity.class);
    // "pos" is stored as an int extra, so the receiver must read it with getIntExtra.
    _intent.putExtra("pos", 1);
    owner.context.startActivity(_intent);
  }
}
