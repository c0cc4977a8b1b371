/*
 * Shows the user's icon by reusing the bitmap in activity.iconBitmapRef when the icon view exists
 * and that bitmap is present and not recycled. Otherwise it asks the activity to load the icon for
 * imageKey through bitmapRef.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class ImageLoadRunnable implements Runnable {
		private CurrentUserInfoActivity2 activity;
		private final String imageKey;
		private final BitmapCache bitmapRef;
		
		ImageLoadRunnable(final CurrentUserInfoActivity2 activity, final String imageKey, final BitmapCache bitmapRef) { 
			this.activity = activity;
			this.imageKey = imageKey;
			this.bitmapRef = bitmapRef;
		}
		
		@Override
		public final void run() {
			if (null != activity.userIconView && null != activity.iconBitmapRef && null != activity.iconBitmapRef.get()
					&& !activity.iconBitmapRef.get().isRecycled()) {
				activity.userIconView.setImageBitmap(activity.iconBitmapRef.get());
			} else {
				activity.loadIconByUrl(imageKey, bitmapRef);
			}
		}
	}
