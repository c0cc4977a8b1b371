/*
 * Applies one app's icon to MoreActivity's moreListView, locating the image view through its
 * app-id tag. A usable bitmap is set directly; a null or recycled one is handed back to
 * loadAppIcon for another fetch. Both actions happen only while currentPosition is 0, and nothing
 * happens when the list is null or no view carries the tag, as when the row has scrolled away.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

final class FirstPageIconUpdater implements Runnable {
    private MoreActivity activity;
    private final AppsInfo info;
    private final BitmapCache imageLoader;

    FirstPageIconUpdater(MoreActivity activity, AppsInfo info, BitmapCache imageLoader) {
        this.activity = activity;
        this.info = info;
        this.imageLoader = imageLoader;
    }

    public void run() {
        if (activity.moreListView != null) {
            ImageView view = (ImageView) activity.moreListView.findViewWithTag(info.getId());
            if (view != null) {
                if (info.getIcon() != null && !info.getIcon().isRecycled()) {
                    if (activity.currentPosition == 0) {
                        view.setImageBitmap(info.getIcon());
                    }
                } else {
                    if (activity.currentPosition == 0) {
                        activity.loadAppIcon(info, imageLoader);
                    }
                }
            }
        }
    }
}
