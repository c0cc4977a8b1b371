/*
 * Applies a successful friend removal on the UI. It clears the user's friend flag, shows a toast
 * from removeFriendsSuccess and re-enables the user's button row in the list named by the thread's
 * index. It then copies the new flag into the matching entry of the other list so both lists
 * agree. Finally it sets the shared friendsChanged flag and records the user id with "0" through
 * CacheToggle.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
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
        // The flag is cleared first so that the copy into the other list below carries false.
        info.user.setFriend(false);
        Toast.makeText(info.activity, info.activity.getResources().getString(R.string.removeFriendsSuccess,
                info.user.getNickName()), Toast.LENGTH_SHORT).show();
        // Index 1 is the friend list and 2 the following list. Any other index skips the row and
        // list updates, but the shared flag and cache update still run.
        if (info.index == 1) {
            View row = info.activity.friendListView.findViewWithTag((new StringBuilder(String.valueOf(info
                    .user
                    .getId()))).append("lookfd").toString());
            if (row != null) {
                row.setEnabled(true);
            }
            info.activity.friendAdapter.notifyDataSetChanged();
            // The other list is touched only if its view, adapter and user list all exist and the
            // list is non-empty.
            if (info.activity.followingListView != null && info.activity.followingAdapter != null && info.activity.followingUsers != null &&
                    info
                    .activity.followingUsers.size() > 0) {
                iterator = info.activity.followingUsers.iterator();
                // The loop stops at the first user with the same id, so only one entry is updated
                // and the adapter is redrawn once; with no match, that list is not redrawn.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    UserInfoVO userinfovo = (UserInfoVO) iterator.next();
                    if (userinfovo.getId().equals(info.user.getId())) {
                        userinfovo.setFriend(info.user.isFriend());
                        info.activity.followingAdapter.notifyDataSetChanged();
                        break;
                    }
                } while (true);
            }
        } else if (info.index == 2) {
            View row = info.activity.followingListView.findViewWithTag((new StringBuilder(String.valueOf(info
                    .user
                    .getId()))).append("lookfd").toString());
            if (row != null) {
                row.setEnabled(true);
            }
            info.activity.followingAdapter.notifyDataSetChanged();
            if (info.activity.friendListView != null && info.activity.friendAdapter != null && info.activity.friendUsers != null &&
                    info
                    .activity.friendUsers.size() > 0) {
                iterator = info.activity.friendUsers.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    UserInfoVO recordUser = (UserInfoVO) iterator.next();
                    if (recordUser.getId().equals(info.user.getId())) {
                        recordUser.setFriend(info.user.isFriend());
                        info.activity.friendAdapter.notifyDataSetChanged();
                        break;
                    }
                } while (true);
            }
        }
        AppUrls.friendsChanged = true;
        CacheToggle.toggleMapEntry(info.user.getId(), "0");
    }

    private UserFollowThread2 info;
}
