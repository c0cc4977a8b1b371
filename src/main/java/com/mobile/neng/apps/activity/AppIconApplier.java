/*
 * When run, finds the image view tagged with the app's id in the owner's host grid and shows the
 * app's icon there; nothing happens if no view carries that tag or the icon is null or recycled.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.vo.AppsInfo;

final class AppIconApplier implements Runnable {
    private BannerIconLoaderThread owner;
    private final AppsInfo info;

    AppIconApplier(BannerIconLoaderThread owner, AppsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public void run() {
        ImageView view = (ImageView) owner.host.gridView.findViewWithTag(info.getId());
        if (view != null && info.getIcon() != null && !info.getIcon().isRecycled()) {
            view.setImageBitmap(info.getIcon());
        }
    }
}
