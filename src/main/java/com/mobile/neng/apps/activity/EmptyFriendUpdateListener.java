/*
 * Receives friend results for the email query screen and ignores them. The callback body is empty,
 * so every code and user is dropped.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class EmptyFriendUpdateListener implements OnFriendResultListener {

    private QueryFriendByUserEmailActivity activity;

    EmptyFriendUpdateListener(QueryFriendByUserEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFriendResult(int what, UserInfoVO user) {
    }
}
