/*
 * Puts a fetched bitmap into the app_icon ImageView of the task-list row whose tag equals the
 * owning AppIconFetchThread's name.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

final class BitmapSetterRunnable implements Runnable {
    private AppIconFetchThread owner;
    private final Bitmap bitmap;

    BitmapSetterRunnable(AppIconFetchThread owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        LinearLayout layout = (LinearLayout)this.owner.activity.taskListLayout.findViewWithTag(this.owner.name);
        // The row may no longer be in taskListLayout when this runs; if no view carries the tag,
        // nothing happens.
        if(layout != null) {
            ImageView imageView = (ImageView)layout.findViewById(R.id.app_icon);
            // A null or recycled bitmap leaves the current image in place.
            if(this.bitmap != null && !this.bitmap.isRecycled()) {
                imageView.setImageBitmap(this.bitmap);
            }
        }

    }
}
