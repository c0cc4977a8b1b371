/*
 * Click listener that builds a friend request dialog for the stored user and shows it. The dialog
 * is wired to the MainActivity's context, friend event listener, UI handler and home list view,
 * and a new one is built on every click.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserInfoVO;

final class UserInfoDialogClickListenerAlt implements View.OnClickListener {
    private MainActivity activity;
    private final UserInfoVO userInfo;

    UserInfoDialogClickListenerAlt(MainActivity act, UserInfoVO userInfo) {
        this.activity = act;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.createFriendRequestDialog(this.activity.context, this.userInfo, this.activity.friendEventListener, this.activity.uiHandler, this.activity.homeListView).show();
    }
}
