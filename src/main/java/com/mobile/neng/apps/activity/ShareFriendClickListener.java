/*
 * Friend row listener that disables the row and starts a background check for that user on the
 * adapter's host, passing 1 as the final argument.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

final class ShareFriendClickListener implements View.OnClickListener {
    private final UserInfoVO userInfo;
    private final LinearLayout layout;
    private CurrentUserFriendAdapter adapter;

    ShareFriendClickListener(CurrentUserFriendAdapter adapter, LinearLayout layout, UserInfoVO userInfo) {
        this.adapter = adapter;
        this.layout = layout;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View view) {
        // Disabled first so the row cannot be tapped again while the thread runs; this class never
        // re-enables it.
        this.layout.setEnabled(false);
        new UserFriendCheckThread2(this.adapter.host, this.userInfo, 1).start();
    }
}
