/*
 * Click listener that passes its stored row layout, label and user to the owning
 * FriendGridAdapter's addFriend. The clicked view itself is ignored, and the layout captured at
 * construction is used instead.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendRemoveClickListener
  implements View.OnClickListener
{
  private FriendGridAdapter owner;
  private final LinearLayout layout;
  private final TextView label;
  private final UserInfoVO user;

  FriendRemoveClickListener(FriendGridAdapter owner, LinearLayout layout, TextView label, UserInfoVO user)
  {
    this.owner = owner;
    this.layout = layout;
    this.label = label;
    this.user = user;
  }

  public final void onClick(View view)
  {
    this.owner.addFriend(this.layout, this.label, this.user);
  }
}
