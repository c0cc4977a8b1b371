package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 查询猜你认识的好友Handler
 *
 */
final class MayKnowFriendsHandler extends Handler {

    private MayKnowFriendsAdapter adapter;

    MayKnowFriendsHandler(MayKnowFriendsAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * 111 carries the list in obj, and null becomes an empty list, so the adapter always gets a
     * non-null list. 222 only toasts. Other codes are ignored.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                // The cast is unchecked; an obj that is not a list throws here.
                ArrayList<UserInfoVO> friends = (ArrayList<UserInfoVO>)msg.obj;
                if (friends == null) {
                    friends = new ArrayList<UserInfoVO>();
                }
                adapter.setItems(friends);
                break;
            case 222:
                Toast.makeText(adapter.context, "加载可能认识的好友失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
