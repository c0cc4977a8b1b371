/*
 * Click handler that launches the friend query screen through the owning AccountInfoView's
 * context; the clicked view is not read.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens QueryFriendActivity with "pos" 2; FriendListClickListener opens it with 1.
 */
final class ContactsMatchClickListener implements View.OnClickListener
{
  private AccountInfoView owner;

  ContactsMatchClickListener(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    // No new-task flag is added, so owner.context must be an Activity context.
    Intent _intent = new Intent(owner.context, QueryFriendActivity.class);
    _intent.putExtra("pos", 2);
    owner.context.startActivity(_intent);
  }
}
