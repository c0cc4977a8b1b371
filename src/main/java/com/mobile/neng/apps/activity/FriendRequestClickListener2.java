/*
 * Click listener for a single user's tile in the may-know friends grid; a click hands the tile
 * layout, its status text view and the user to the adapter's addFriend.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 加为好友点击事件监听器
 */
final class FriendRequestClickListener2 implements View.OnClickListener {

    private final UserInfoVO user;
    private final LinearLayout layout;
    private MayKnowFriendsAdapter adapter;
    private final TextView statusView;
    FriendRequestClickListener2(MayKnowFriendsAdapter adapter, LinearLayout layout, TextView statusView, UserInfoVO user){
        this.adapter = adapter;
        this.layout = layout;
        this.statusView = statusView;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        adapter.addFriend(layout, statusView, user);
    }

}
