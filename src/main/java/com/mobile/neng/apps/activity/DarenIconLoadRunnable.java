/*
 * Puts a user's photo into its grid cell, finding the ImageView in the adapter's gridView by the
 * user's id as tag. A live bitmap is set directly, while a missing or recycled one is requested
 * again through loadIcon with the same BitmapCache. If the grid or the tagged view is absent,
 * nothing happens.
 */
package com.mobile.neng.apps.activity;

import android.widget.ImageView;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppDarenVO;

class DarenIconLoadRunnable implements Runnable {
    private DarenGridAdapter owner;
    private final AppDarenVO daren;
    private final BitmapCache loaderCallback;

    DarenIconLoadRunnable(DarenGridAdapter darengriddapter,
            AppDarenVO appdarenvo, BitmapCache bitmapcache) {
        this.owner = darengriddapter;
        this.daren = appdarenvo;
        this.loaderCallback = bitmapcache;
    }

    public final void run() {
        if (this.owner.gridView != null) {
            ImageView imageview = (ImageView) this.owner.gridView
                    .findViewWithTag(this.daren.getId());
            if (imageview != null) {
                if ((this.daren.getUserPhoto() != null)
                        && (!this.daren.getUserPhoto().isRecycled())) {
                    imageview.setImageBitmap(this.daren.getUserPhoto());
                } else {
                    this.owner.loadIcon(this.daren, this.loaderCallback);
                }
            }
        }
    }
}
