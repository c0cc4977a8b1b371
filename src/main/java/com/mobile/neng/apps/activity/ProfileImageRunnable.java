/*
 * Shows the user's icon on the leave-message screen. A live, unrecycled bitmap in iconBitmapRef is
 * reused when the icon view exists. Otherwise loadIconByUrl fetches the icon from imageUrl with
 * the given BitmapCache.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class ProfileImageRunnable implements Runnable {
    private CurrentUserLeaveMessageActivity activity;
    private final String imageUrl;
    private final BitmapCache request;

    ProfileImageRunnable(CurrentUserLeaveMessageActivity activity, String str, BitmapCache request) {
        this.activity = activity;
        this.imageUrl = str;
        this.request = request;
    }

    @Override
    public final void run() {
        // A recycled bitmap cannot be drawn, so it is treated the same as a missing one.
        if (this.activity.userIconView != null && (this.activity.iconBitmapRef != null && this.activity.iconBitmapRef.get() != null && !this.activity.iconBitmapRef.get().isRecycled())) {
            this.activity.userIconView.setImageBitmap(this.activity.iconBitmapRef.get());
            return;
        }
        this.activity.loadIconByUrl(this.imageUrl, this.request);
    }
}
