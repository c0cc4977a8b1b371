/*
 * Click listener for a SyncAppsAdapter item that opens the given user's profile through
 * MainActivity.showUserProfile. If the adapter's context is not a MainActivity, the click does
 * nothing.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.vo.UserInfoVO;

final class UserInfoClickListener2 implements View.OnClickListener {
    private SyncAppsAdapter owner;
    private final UserInfoVO userInfo;

    UserInfoClickListener2(SyncAppsAdapter owner, UserInfoVO userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View view) {
        if(this.owner.context instanceof MainActivity) {
            ((MainActivity)this.owner.context).showUserProfile(this.userInfo);
        }

    }
}
