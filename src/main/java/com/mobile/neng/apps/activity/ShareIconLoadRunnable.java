/*
 * Fills one app icon in the share list, and only while currentPosition is 0. The ImageView is
 * found by the share id followed by "appicon", so id 42 gives the tag "42appicon". A missing or
 * recycled icon is requested through loadAppIcon, while a live one is set directly. If the view is
 * not found, nothing happens.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserShareAppsVO;

class ShareIconLoadRunnable implements Runnable {
    private CommonUserAppShareActivity activity;
    private final UserShareAppsVO shareApp;
    private final BitmapCache loaderCallback;

    ShareIconLoadRunnable(CommonUserAppShareActivity activity, UserShareAppsVO shareApp, BitmapCache cache) {
        this.activity = activity;
        this.shareApp = shareApp;
        this.loaderCallback = cache;
    }

    public final void run() {
        if (this.activity.userAppShareListView != null) {
            ImageView appIcon = (ImageView) this.activity.userAppShareListView
                    .findViewWithTag(new StringBuilder(
                            String.valueOf(this.shareApp.getId()))
                            .append("appicon").toString());
            if (appIcon != null)
                if ((this.shareApp.getAppIcon() == null)
                        || (this.shareApp.getAppIcon().isRecycled())) {
                    if (this.activity.currentPosition == 0) {
                        this.activity.loadAppIcon(this.shareApp, this.loaderCallback);
                    }
                } else if (this.activity.currentPosition == 0)
                    appIcon.setImageBitmap(this.shareApp.getAppIcon());
        }
    }
}
