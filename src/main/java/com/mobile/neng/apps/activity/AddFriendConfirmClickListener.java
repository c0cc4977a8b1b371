/*
 * Starts a friend sync confirmation: a tap disables the row layout and shows a single-choice
 * dialog whose selector gets the row's user and whose second handler gets the layout.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

final class AddFriendConfirmClickListener implements View.OnClickListener {
  final CurrentUserFriendAdapter adapter;
  private final LinearLayout layout;
  private final UserInfoVO userInfo;
  
  AddFriendConfirmClickListener(CurrentUserFriendAdapter adapter, LinearLayout layout, UserInfoVO userInfo) {
    this.adapter = adapter;
    this.layout = layout;
    this.userInfo = userInfo;
  }
  
  @Override
  public void onClick(View view) {
    // Disabled first so repeated taps cannot stack dialogs while this one is open.
    layout.setEnabled(false);
    DialogFactory.createSingleChoiceDialog(adapter.host.context, 0, new SyncTargetSelector(this, userInfo), new LayoutEnablerTask(this, layout), false).show();
  }
}
