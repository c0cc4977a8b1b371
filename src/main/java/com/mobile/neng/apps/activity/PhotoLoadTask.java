package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class PhotoLoadTask implements Runnable {

    private CommonUserFollowingActivity activity;
    private final String url;
    private final BitmapCache callback;

    PhotoLoadTask(CommonUserFollowingActivity commonUserFollowingActivity,
            String u, BitmapCache c) {
        activity = commonUserFollowingActivity;
        url = u;
        callback = c;
    }

    public final void run() {
        // A reload happens when userIconRef is unset, has been cleared, or holds a recycled
        // bitmap. While currentIndex is -1, nothing is loaded or drawn.
        if (activity.userIconRef == null || activity.userIconRef.get() == null || activity.userIconRef.get().isRecycled()) {
            if (activity.currentIndex != -1) {
                activity.loadPhoto(url, callback);
            }
        } else if (activity.currentIndex != -1) {
            activity.userIcon.setImageBitmap(activity.userIconRef.get());
        }
    }

}
