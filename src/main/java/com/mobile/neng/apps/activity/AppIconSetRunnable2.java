/*
 * Refreshes the selected user's icon on the activity: when the icon view or its cached bitmap is
 * missing or recycled, it asks the activity to reload the icon, otherwise it shows the cached
 * bitmap.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class AppIconSetRunnable2 implements Runnable {
	private CurrentUserSyncAppActivity activity;
	private final String text;
	private final BitmapCache imageView;

	AppIconSetRunnable2(CurrentUserSyncAppActivity activity,
			final String text,final BitmapCache cache) {
		this.activity = activity;
		this.text = text;
		this.imageView = cache;
	}

	@Override
	public void run() {
		if (this.activity.userIcon == null || this.activity.iconCache == null
				|| this.activity.iconCache.get() == null
				|| this.activity.iconCache.get().isRecycled()) {
			// Nothing happens without a selection (-1), in either branch.
			if (this.activity.selectedPosition != -1) {
				this.activity.loadUserIcon(text, imageView);
			}
		} else if (this.activity.selectedPosition == -1) {
		} else {
			this.activity.userIcon
					.setImageBitmap(this.activity.iconCache.get());
		}		
	}
}
