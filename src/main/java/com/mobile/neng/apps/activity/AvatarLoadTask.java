/*
 * Refreshes one user's avatar in the friend list (friendListView) by finding the ImageView tagged
 * with the user's id. If the user has no usable photo, it asks the activity to load one through
 * the given BitmapCache; otherwise it draws the stored photo. Nothing happens unless currentIndex
 * is 0, or when the tagged view is not in the list.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

final class AvatarLoadTask implements Runnable {

    AvatarLoadTask(CommonUserFollowingActivity commonUserFollowingActivity,
            UserInfoVO u, BitmapCache c) {
        activity = commonUserFollowingActivity;
        user = u;
        callback = c;
    }

    public final void run() {
        if (activity.friendListView != null) {
            ImageView uic = (ImageView) activity.friendListView.findViewWithTag(user.getId());
            if (uic != null) {
                if (user.getUserPhoto() == null || user.getUserPhoto().isRecycled()) {
                    if (activity.currentIndex == 0) {
                        activity.loadUserIcon(user, callback);
                    }
                } else if (activity.currentIndex == 0) {
                    uic.setImageBitmap(user.getUserPhoto());
                }
            }
        }
    }

    private CommonUserFollowingActivity activity;
    private final UserInfoVO user;
    private final BitmapCache callback;

}
