/*
 * Opens another user's profile screen for the first friend in a Weibo row's friend list, passing
 * that friend's id, icon path and nickname as intent extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class FriendProfileClickListener implements View.OnClickListener {
    private final SinaPostCallback callback;
    private WeiboListViewAdapter adapter;

    FriendProfileClickListener(WeiboListViewAdapter adapter, SinaPostCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 is read, so the list must hold at least one entry; an empty list throws
        // IndexOutOfBoundsException on this call.
        String friendId = this.callback.getFriendList().get(0).getUserId();
        String iconUrl = this.callback.getFriendList().get(0).getIconPath();
        String nickName = this.callback.getFriendList().get(0).getNickName();
        Intent intent = new Intent(adapter.context, OtherUserInfoActivity.class);
        intent.putExtra("userId", friendId);
        intent.putExtra("icon-url", iconUrl);
        intent.putExtra("name", nickName);
        adapter.context.startActivity(intent);
    }
}
