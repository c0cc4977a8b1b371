package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Loads the user's photo for the header of AppDownloadManagerActivity; message 100 of
 * refreshHandler then shows it.
 */
final class AppIconLoadThread2 extends Thread {
	private final AppDownloadManagerActivity activity;
	private final String url;

	AppIconLoadThread2(AppDownloadManagerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		Bitmap bitmap = new BitmapCache(activity).fetchBitmap(url);
		// A failed fetch keeps the photo shown before.
		if (bitmap != null) {
			activity.photoBitmap = bitmap;
		}
		activity.refreshHandler.sendEmptyMessage(100);
	}
}
