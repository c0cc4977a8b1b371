/*
 * Refreshes one followed user's photo in the activity's list. It finds the image view tagged with
 * the user id; a missing or recycled bitmap makes the activity load the photo again, otherwise the
 * bitmap is set on the view.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FollowedUserPhotoUpdater implements Runnable {
    private OtherUserFollowedActivity activity;

    private final UserInfoVO user;

    private final BitmapCache cache;

    FollowedUserPhotoUpdater(OtherUserFollowedActivity activity, UserInfoVO user, BitmapCache cache) {
        this.activity = activity;
        this.user = user;
        this.cache = cache;
    }

    @Override
    public void run() {
        // Nothing happens unless the list exists, a view for this user is found and
        // currentPosition is 0.
        if (activity.listView != null) {
            ImageView userImage = (ImageView) activity.listView.findViewWithTag(this.user.getId());

            if (userImage != null) {
                if ((user.getUserPhoto() == null) || (user.getUserPhoto().isRecycled())) {
                    if (activity.currentPosition == 0) {
                        activity.loadUserPhoto(user, cache);
                    }
                } else if (activity.currentPosition == 0) {
                    userImage.setImageBitmap(user.getUserPhoto());
                }
            }
        }
    }
}
