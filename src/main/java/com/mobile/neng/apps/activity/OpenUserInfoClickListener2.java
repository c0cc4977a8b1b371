/*
 * Opens CurrentUserInfoActivity on click. The intent is built from activity.context but started
 * through the activity itself.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserInfoClickListener2 implements View.OnClickListener
{
  private QueryFriendListActivity activity;

  OpenUserInfoClickListener2(QueryFriendListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent _intent = new Intent(activity.context, CurrentUserInfoActivity.class);
    activity.startActivity(_intent);
  }
}
