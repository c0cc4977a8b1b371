/*
 * Fetches one bitmap for ResumeDownloadAdapter off the UI thread through BitmapCache, then posts a
 * BitmapSetter carrying itself and the bitmap to the adapter's handler.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

public final class ImageLoadTarget extends Thread {
	final ResumeDownloadAdapter owner;
	String id;
	private String url;

	public ImageLoadTarget(final ResumeDownloadAdapter owner, final String id, final String url) {
		this.owner = owner;
		this.id = id;
		this.url = url;
	}

	@Override
	public final void run() {
		// A null or blank url or id skips the fetch, and a null bitmap posts nothing.
		if ((this.url != null) && (!"".equals(this.url.trim())) && (this.id != null) && (!"".equals(this.id.trim()))) {
			final BitmapCache bitmapLoader = new BitmapCache(this.owner.context);
			final Bitmap bitmap = bitmapLoader.fetchBitmap(this.url);
			if (bitmap != null)
			{
				this.owner.handler.post(new BitmapSetter(this, bitmap));
			}
		}
	}
}
