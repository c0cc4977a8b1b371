/*
 * Handler for the result of an add-friend request on the may-know friends adapter. Code 100 marks
 * the user carried in obj as a friend, refreshes the grid and toasts the nickname; code 101 toasts
 * a failure; other codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 处理加为好友返回结果Handler
 *
 */
final class AddFriendHandler2 extends Handler {

    private MayKnowFriendsAdapter adapter;

    AddFriendHandler2(MayKnowFriendsAdapter adapter){
        this.adapter = adapter;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // For code 100, obj must be the UserInfoVO that was added; it is changed in place,
                // so the refresh shows the new state.
                UserInfoVO obj = (UserInfoVO)msg.obj;
                obj.setFriend(true);
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.activity, obj.getNickName() + "已添加到我的好友", Toast.LENGTH_SHORT).show();
                break;
            case 101:
                Toast.makeText(adapter.activity, "添加到我的圈子失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
