/*
 * Shows or loads the user icon for CurrentUserInboxActivity. Both paths are gated on currentIndex
 * not being -1.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class InboxImageLoadRunnable implements Runnable {
	private CurrentUserInboxActivity activity;
	private final String url;
	private final BitmapCache loader;
	
	InboxImageLoadRunnable(CurrentUserInboxActivity activity, String url, BitmapCache loader) {
		this.activity = activity;
		this.url = url;
		this.loader = loader;
	}

	@Override
	public final void run() {
		if ((this.activity.userIcon != null)
				&& (this.activity.iconBitmap != null)
				&& (this.activity.iconBitmap.get() != null)
				&& (!(this.activity.iconBitmap
						.get()).isRecycled())) {
			// With currentIndex -1 nothing is drawn, even when a usable bitmap is held.
			if (this.activity.currentIndex != -1) {
				this.activity.userIcon
						.setImageBitmap((Bitmap)(this.activity.iconBitmap
								.get()));
			}
		} else if (this.activity.currentIndex != -1) {
			// A missing or recycled bitmap triggers loadUserIcon with the URL and BitmapCache
			// given at construction, again only when currentIndex is not -1.
			this.activity.loadUserIcon(
					url, loader);
		}
	}

}
