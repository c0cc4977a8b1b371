/*
 * Refreshes one user's avatar in the following list (followingListView) by finding the ImageView
 * tagged with the user's id. A stored, unrecycled photo is drawn directly; otherwise the
 * activity's loadAvatar fetches one through the given BitmapCache. It acts only while currentIndex
 * is 1, and does nothing when the tagged view is not in the list.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FollowingAvatarLoadTask implements Runnable {

    private CommonUserFollowingActivity activity;
    private final UserInfoVO user;
    private final BitmapCache callback;

    FollowingAvatarLoadTask(CommonUserFollowingActivity commonuserfollowingactivity,
            UserInfoVO u, BitmapCache c) {
        activity = commonuserfollowingactivity;
        user = u;
        callback = c;
    }

    public final void run() {
        if (activity.followingListView != null) {
            ImageView uic = (ImageView) activity.followingListView.findViewWithTag(user.getId());
            if (uic != null) {
                if (user.getUserPhoto() != null && !user.getUserPhoto().isRecycled()) {
                    if (activity.currentIndex == 1) {
                        uic.setImageBitmap(user.getUserPhoto());
                    }
                } else if (activity.currentIndex == 1) {
                    activity.loadAvatar(user, callback);
                }
            }
        }

    }

}
