/*
 * Shows the user's icon on the share screen. When the ImageView and a live bitmap in iconRef are
 * both present, the bitmap is set directly. Otherwise loadIcon fetches iconUrl through the given
 * BitmapCache.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

class ShareImageLoadRunnable implements Runnable {
    private CommonUserAppShareActivity activity;
    private final String iconUrl;
    private final BitmapCache loaderCallback;

    ShareImageLoadRunnable(CommonUserAppShareActivity activity, String iconUrl, BitmapCache loaderCallback) {
        this.activity = activity;
        this.iconUrl = iconUrl;
        this.loaderCallback = loaderCallback;
    }

    public final void run() {
        // A null userIcon also leads to a load rather than a display.
        if ((this.activity.userIcon == null)
                || (this.activity.iconRef == null)
                || (this.activity.iconRef.get() == null)
                || (this.activity.iconRef.get().isRecycled()))
        {
            // Nothing is loaded or shown while currentPosition is -1.
            if (this.activity.currentPosition != -1)
                this.activity.loadIcon(this.iconUrl, this.loaderCallback);
        }
        else if (this.activity.currentPosition != -1)
            this.activity.userIcon.setImageBitmap(this.activity.iconRef
                    .get());
    }
}
