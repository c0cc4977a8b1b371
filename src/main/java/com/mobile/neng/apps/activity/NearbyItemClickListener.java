/*
 * Turns a tap on a nearby-friends grid item into a profile request. It logs an event, copies that
 * friend's id, nickname, icon path and friend flag into a new UserInfoVO and hands it to the main
 * screen.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.NearbyFriend;
import com.mobile.neng.apps.vo.UserInfoVO;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    private NearbyFriendAdapter2 adapter;

    NearbyItemClickListener(NearbyFriendAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventLogger.logEvent(this.adapter.context, "friend_detail", "附近好友列表");
        // Positions past the end of the list are ignored, though the event has already been
        // logged.
        if (this.adapter.friends.size() > position) {
            UserInfoVO userInfo = new UserInfoVO();
            userInfo.setId(this.adapter.friends.get(position).getUserId());
            userInfo.setNickname(this.adapter.friends.get(position).getNickName());
            userInfo.setIconPath(this.adapter.friends.get(position).getIconPath());
            // isFriend is an int; only 1 counts as a friend.
            userInfo.setFriend(this.adapter.friends.get(position).getIsFriend() == 1);
            // With any other host context the profile is not shown.
            if (this.adapter.context instanceof MainActivity) {
                ((MainActivity)this.adapter.context).showUserProfile(userInfo);
            }
        }
    }
}
