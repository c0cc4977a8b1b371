/*
 * Deferred photo update for one nearby friend's grid cell, located by using the friend's user id
 * as the view tag.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.NearbyFriend;

final class NearbyPhotoRunnable implements Runnable {
    private final BitmapCache loader;
    private final NearbyFriend friend;
    private NearbyFriendAdapter2 adapter;

    NearbyPhotoRunnable(NearbyFriendAdapter2 adapter, NearbyFriend friend, BitmapCache loader) {
        this.adapter = adapter;
        this.friend = friend;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Nothing happens when the grid is null or when no view in it currently carries that tag.
        if (this.adapter.gridView != null) {
            ImageView imgView = (ImageView)this.adapter.gridView.findViewWithTag(this.friend.getUserId());
            if (imgView != null) {
                // A missing or recycled bitmap triggers a reload instead of being set, since
                // drawing a recycled bitmap fails.
                if (this.friend.getUserPhoto() == null || this.friend.getUserPhoto().isRecycled()) {
                    this.adapter.loadUserPhoto(this.friend, this.loader);
                    return;
                }
                imgView.setImageBitmap(this.friend.getUserPhoto());
            }
        }
    }
}
