/*
 * On a click, opens a single-choice dialog on the adapter's activity. The chosen item goes to
 * FriendAddChoiceListener with this row's WeiboFriendsVO, and EnableLayoutCallback receives the
 * row layout.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class InviteClickListener
  implements View.OnClickListener
{
  final FriendsAdapter adapter;
  private final LinearLayout layout;
  private final WeiboFriendsVO friend;

  InviteClickListener(FriendsAdapter adapter, LinearLayout layout, WeiboFriendsVO friend)
  {
    this.adapter = adapter;
    this.layout = layout;
    this.friend = friend;
  }

  public final void onClick(View view)
  {
    // The layout is disabled before the dialog opens, so a second tap cannot stack another dialog
    // over the first.
    this.layout.setEnabled(false);
    DialogFactory.createSingleChoiceDialog(this.adapter.activity.context, 0, new FriendAddChoiceListener(this, this.friend), new EnableLayoutCallback(this, this.layout), false).show();
  }
}
