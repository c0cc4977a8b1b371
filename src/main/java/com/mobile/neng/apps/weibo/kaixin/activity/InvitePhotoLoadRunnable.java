/*
 * Counterpart of FriendPhotoLoadRunnable for friends without a VO. It finds the ImageView tagged
 * with the friend's uid and shows the avatar, or calls loadFriendPhoto again when the avatar is
 * missing or recycled.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

/**
 * 加载完用户头像后的刷新.
 */
final class InvitePhotoLoadRunnable implements Runnable {

    private KaixinFriendsActivity activity;

    private final KaixinFriend invitee;

    private final ImageLoader imageLoader;

    InvitePhotoLoadRunnable(KaixinFriendsActivity activity,
            KaixinFriend invitee, ImageLoader imageLoader) {
        this.activity = activity;
        this.invitee = invitee;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void run() {

        if (activity.listView != null) {

            // 根据userId找控件
            ImageView imageView = (ImageView) activity.listView
                    .findViewWithTag(invitee.uid);

            // A null view means no row on screen carries this uid. The avatar is then shown
            // whenever FriendsAdapter next draws that row.
            if (imageView != null) {

                // 已加载
                if (invitee.getAvatar() != null
                        && !invitee.getAvatar().isRecycled()) {

                    // Both branches act only while screen 0 is selected, matching the check in
                    // VisibleItemsLoadThread.
                    if (activity.selectedIndex == 0) {

                        imageView.setImageBitmap(invitee.getAvatar());
                    }
                } else {

                    // 加载头像
                    if (activity.selectedIndex == 0) {

                        activity.loadFriendPhoto(invitee, imageLoader);
                    }
                }
            }
        }
    }
}
