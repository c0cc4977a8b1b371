package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Shows the cached share image, or requests it again when the cached copy is gone.
 */
class ShareImageLoadRunnable implements Runnable {
    private CommonUserAppShareActivity activity;
    private final String iconUrl;
    private final BitmapCache loaderCallback;

    ShareImageLoadRunnable(CommonUserAppShareActivity paramCommonUserAppShareActivity, String paramString, BitmapCache paramBitmapCache) {
        this.activity = paramCommonUserAppShareActivity;
        this.iconUrl = paramString;
        this.loaderCallback = paramBitmapCache;
    }

    public final void run() {
        // The image counts as missing if the view, the reference, the referent or the bitmap is
        // null or recycled.
        if ((this.activity.shareImageView == null)
                || (this.activity.shareBitmapRef == null)
                || (this.activity.shareBitmapRef.get() == null)
                || (((Bitmap) this.activity.shareBitmapRef.get()).isRecycled()))
        {
            // Nothing is loaded or shown while currentScreen is -1.
            if (this.activity.currentScreen != -1)
                this.activity.loadShareImage(this.iconUrl, this.loaderCallback);
        }
        else if (this.activity.currentScreen != -1)
            this.activity.shareImageView.setImageBitmap((Bitmap) this.activity.shareBitmapRef
                    .get());
    }
}
