/*
 * Background thread that fetches one image through BitmapCache, stores it as the activity's user
 * photo, then sends message 100 to the refresh handler.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

public final class SearchResultImageLoadThread extends Thread {
	
	private SearchResultActivity activity;
	private String imageUrl;
	
	public SearchResultImageLoadThread(SearchResultActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public final void run() {
		//加载用户头像
		if (imageUrl != null && !"".equals(imageUrl)) {
			BitmapCache photoCache = new BitmapCache(activity.context);
			Bitmap bitmap = photoCache.fetchBitmap(imageUrl);
			if (bitmap != null) {
				// A failed fetch keeps the previous photo but still sends the refresh, while an
				// empty url sends nothing.
				activity.userPhoto = bitmap;
			}
			activity.refreshHandler.sendEmptyMessage(100);
		}
		
	}
}
