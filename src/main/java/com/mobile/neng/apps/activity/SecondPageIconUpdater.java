/*
 * Applies one app's icon to MoreActivity's relatedListView, finding the image view by its app-id
 * tag. A usable bitmap is set on the view; a null or recycled one goes back to loadRelatedIcon for
 * another fetch. Both happen only while currentPosition is 1, and a null list or a missing tagged
 * view ends the run with no effect.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

final class SecondPageIconUpdater implements Runnable {
    private MoreActivity activity;
    private final AppsInfo info;
    private final BitmapCache imageLoader;

    SecondPageIconUpdater(MoreActivity activity, AppsInfo info, BitmapCache imageLoader) {
        this.activity = activity;
        this.info = info;
        this.imageLoader = imageLoader;
    }

    public void run() {
        if (activity.relatedListView != null) {
            ImageView view = (ImageView) activity.relatedListView.findViewWithTag(info.getId());
            if (view != null) {
                if (info.getIcon() != null && !info.getIcon().isRecycled()) {
                    if (activity.currentPosition == 1) {
                        view.setImageBitmap(info.getIcon());
                    }
                } else {
                    if (activity.currentPosition == 1) {
                        activity.loadRelatedIcon(info, imageLoader);
                    }
                }
            }
        }
    }
}
