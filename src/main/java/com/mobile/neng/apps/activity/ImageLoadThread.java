package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 头像加载线程
 */
public final class ImageLoadThread extends Thread {
	
	private QueryFriendBaseActivity activity;
	private String imageUrl;
	
	public ImageLoadThread(QueryFriendBaseActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public final void run() {
		// Null or empty URLs skip everything, including the message.
		if ((imageUrl != null) && !"".equals(imageUrl)) {
			BitmapCache downloader = new BitmapCache(activity.context);
			Bitmap logo = downloader.fetchBitmap(imageUrl);
			if (logo != null) {
				activity.backgroundBitmap = logo;
			}
			// Sent even when the download failed, in which case backgroundBitmap keeps its previous value.
			activity.handler.sendEmptyMessage(100);
		}
	}
}
