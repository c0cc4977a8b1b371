/*
 * Shows the user icon on CurrentUserMessageActivity, reusing the held bitmap when it is usable and
 * otherwise loading it from the URL.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class ImageLoadRunnable2 implements Runnable {
	private CurrentUserMessageActivity activity;
	private final String url;
	private final BitmapCache loader;

	ImageLoadRunnable2(CurrentUserMessageActivity activity, String url, BitmapCache loader) {
		this.activity = activity;
		this.url = url;
		this.loader = loader;
	}

	@Override
	public final void run() {
		// The held bitmap is reused only when the view exists, the reference and its target are
		// non-null, and the bitmap is not recycled, since drawing a recycled bitmap fails.
		if ((this.activity.userIconView != null)
				&& (this.activity.iconBitmapRef != null)
				&& (this.activity.iconBitmapRef.get() != null)
				&& (!(this.activity.iconBitmapRef.get())
						.isRecycled())) {
			this.activity.userIconView
					.setImageBitmap(this.activity.iconBitmapRef
							.get());
		} else {
			// If any check fails, the icon is loaded from url through the BitmapCache given at
			// construction.
			this.activity.loadIconByUrl(url,
					loader);
		}
	}

}
