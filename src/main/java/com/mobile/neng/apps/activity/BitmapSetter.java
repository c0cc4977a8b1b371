/*
 * Runnable that puts a loaded bitmap into the app_icon view of the grid cell tagged with
 * target.id.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

final class BitmapSetter implements Runnable {
	private final Bitmap bitmap;
	private ImageLoadTarget target;
	BitmapSetter(ImageLoadTarget target, final Bitmap bitmap) {
		this.target = target;
		this.bitmap = bitmap;
	}
	public final void run() {
		// The cell is looked up by tag, so a cell that has scrolled away or been rebound to
		// another id is left alone.
		LinearLayout imageLayout = (LinearLayout) target.owner.gridView.findViewWithTag(target.id);
		if (imageLayout != null) {
			ImageView image = (ImageView) imageLayout.findViewById(R.id.app_icon);
			// A recycled bitmap is skipped because drawing one throws.
			if (bitmap != null && !bitmap.isRecycled()) {
				image.setImageBitmap(bitmap);
			}
		}
	}
}
