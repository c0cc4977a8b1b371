package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.CacheToggle;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.Iterator;

final class FriendAddResultRunnable implements Runnable {

    FriendAddResultRunnable(UserFollowThread2 thread) {
        info = thread;
    }

    public final void run() {
        Iterator iterator;
        info.user.setFriend(false);
        Toast.makeText(info.activity, info.activity.resources.getString(R.string.removeFriendsSuccess,
                info.user.getNickName()), 0).show();
        if (info.index == 1) {
            info.activity.recordListView.findViewWithTag((new StringBuilder(String.valueOf(info
                    .user
                    .getId()))).append("lookfd").toString()).setEnabled(true);
            info.activity.recordAdapter.notifyDataSetChanged();
            if (info.activity.fanListView != null && info.activity.fanAdapter != null && info.activity.fanRecordList != null &&
                    info
                    .activity.fanRecordList.size() > 0) {
                iterator = info.activity.fanRecordList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    UserInfoVO userinfovo = (UserInfoVO) iterator.next();
                    if (userinfovo.getId().equals(info.user.getId())) {
                        userinfovo.setFriend(info.user.isFriend());
                        info.activity.fanAdapter.notifyDataSetChanged();
                        break;
                    }
                } while (true);
            }
        } else if (info.index == 2) {
            info.activity.fanListView.findViewWithTag((new StringBuilder(String.valueOf(info
                    .user
                    .getId()))).append("lookfd").toString()).setEnabled(true);
            info.activity.fanAdapter.notifyDataSetChanged();
            if (info.activity.recordListView != null && info.activity.recordAdapter != null && info.activity.recordList != null &&
                    info
                    .activity.recordList.size() > 0) {
                iterator = info.activity.recordList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    UserInfoVO recordUser = (UserInfoVO) iterator.next();
                    if (recordUser.getId().equals(info.user.getId())) {
                        recordUser.setFriend(info.user.isFriend());
                        info.activity.recordAdapter.notifyDataSetChanged();
                        break;
                    }
                } while (true);
            }
        }
        AppUrls.loadingFlag = true;
        CacheToggle.toggleMapEntry(info.user.getId(), "0");
    }

    private UserFollowThread2 info;
}
