/*
 * Runs on the UI thread for CurrentUserInfoActivity. It reuses the bitmap held in iconBitmapRef
 * while it is still live; otherwise it hands iconUrl and the cache back to the activity to load
 * the icon again.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Shows the cached user icon on the UI thread; a missing or recycled bitmap triggers a reload.
 */
final class UserIconApplyRunnable implements Runnable {
	private CurrentUserInfoActivity activity;
	private final String iconUrl;
	private final BitmapCache bitmapHelper;

	UserIconApplyRunnable(final CurrentUserInfoActivity activity, final String iconUrl, final BitmapCache bitmapHelper) {
		this.activity = activity;
		this.iconUrl = iconUrl;
		this.bitmapHelper = bitmapHelper;
	}

	@Override
	public final void run() {
		// A missing view also falls through to loadIconByUrl, so the reload runs even when there
		// is no view yet.
		if (null != activity.userIconView && null != activity.iconBitmapRef && null != activity.iconBitmapRef.get()
				&& !activity.iconBitmapRef.get().isRecycled()) {
			activity.userIconView.setImageBitmap(activity.iconBitmapRef.get());
		} else {
			activity.loadIconByUrl(iconUrl, bitmapHelper);
		}
	}
}
