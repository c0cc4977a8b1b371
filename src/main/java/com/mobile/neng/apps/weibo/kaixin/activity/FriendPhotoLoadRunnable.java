/*
 * Runs after a user photo load to show the result in the list. It looks up the ImageView tagged
 * with the VO's userId, which FriendsAdapter sets. It then either shows the bitmap or asks the
 * activity to load it again.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

/**
 * 加载完用户头像后的刷新.
 */
final class FriendPhotoLoadRunnable implements Runnable {

    private KaixinFriendsActivity activity;

    private final WeiboFriendsVO friendVO;

    private final ImageLoader imageLoader;

    FriendPhotoLoadRunnable(KaixinFriendsActivity activity,
            WeiboFriendsVO friendVO, ImageLoader imageLoader) {
        this.activity = activity;
        this.friendVO = friendVO;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {

        if (activity.listView != null) {

            ImageView imageView = (ImageView) activity.listView
                    .findViewWithTag(friendVO.getUserId());

            // With no view under that tag, the row is not on screen, so nothing is done.
            if (imageView != null) {

                // 已加载
                if (friendVO.getUserPhoto() != null
                        && !friendVO.getUserPhoto().isRecycled()) {

                    // Both branches act only while screen 0 is selected.
                    if (activity.selectedIndex == 0) {

                        imageView.setImageBitmap(friendVO.getUserPhoto());
                    }
                } else {

                    // 加载头像
                    if (activity.selectedIndex == 0) {

                        activity.loadUserPhoto(friendVO, imageLoader);
                    }
                }
            }
        }
    }
}
