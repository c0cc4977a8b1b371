/*
 * Applies the photo held by photoMap to backButton. If the button, the holder or its bitmap is
 * missing, or the bitmap is recycled, it asks the activity to load the bitmap again instead.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

final class BitmapApplyRunnable implements Runnable {
	private final String url;
	private final BitmapCache loader;
	private MoreActivity owner;
	
	BitmapApplyRunnable(final MoreActivity activity, final String url,
			final BitmapCache loader) {
		this.owner = activity;
		this.url = url;
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		if (this.owner.backButton == null
		        || this.owner.photoMap == null
		        || this.owner.photoMap.get() == null
		        || this.owner.photoMap.get().isRecycled()) {
			// A currentPosition of -1 suppresses both the reload and the image update.
			if (this.owner.currentPosition != -1) {
				this.owner.loadBitmap(this.url, this.loader);
			}
			
		} else {
			if (this.owner.currentPosition == -1) {
				return;
			}
			
			this.owner.backButton.setImageBitmap(this.owner.photoMap.get());
		}
	}
}
