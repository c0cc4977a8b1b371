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
        // A reload happens when cachedPhoto is unset, has been cleared, or holds a recycled
        // bitmap. While currentTab is -1, nothing is loaded or drawn.
        if (activity.cachedPhoto == null || activity.cachedPhoto.get() == null || ((Bitmap) activity.cachedPhoto.get()).isRecycled()) {
            if (activity.currentTab != -1) {
                activity.loadPhotoFromUrl(url, callback);
            }
        } else if (activity.currentTab != -1) {
            activity.photoView.setImageBitmap((Bitmap) activity.cachedPhoto.get());
        }
    }

}
