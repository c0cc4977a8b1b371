/*
 * Applies what 100 results from WeiboImageDownloadThread to a WeiboCacheImageView. A result counts
 * only while its url equals the view's url. An empty cache entry calls setImageUrl again, rows
 * outside the visible list range are skipped, and otherwise the bitmap is shown and currentUrl
 * set.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;

final class WeiboCacheImageHandler extends Handler {
	
	private WeiboCacheImageView cacheView;
	
	WeiboCacheImageHandler(WeiboCacheImageView view){
		super();
		cacheView=view;
	}

	public final void handleMessage(Message msg) {
		Bitmap bitmap;
		switch (msg.what) {
		default:
			return;
		case 100:
			// threadUrl lives on the view and is overwritten by every message.
			cacheView.threadUrl = (String) msg.obj;
			if (cacheView.threadUrl.equals(cacheView.url)) {
				bitmap = cacheView.imageCache.get(cacheView.threadUrl);
			} else {
				return;
			}
			// Only the memory cache is read here; a miss means the view asks again for the same
			// url.
			if (bitmap == null) {
				Log.d(NengApplication.appName,"getImageCache fail,Trying again to download :" + cacheView.threadUrl);
				cacheView.setImageUrl(cacheView.threadUrl);
				return;
			}
			// With first visible 10 and last 20, positions 10 to 20 are drawn and 9 or 21 are
			// skipped.
			if ((cacheView.listView != null)
					&& ((cacheView.position < cacheView.listView.getFirstVisiblePosition()) || (cacheView.position > cacheView.listView.getLastVisiblePosition()))) {
				return;
			}
			cacheView.setImageBitmap(bitmap);
			cacheView.currentUrl = cacheView.threadUrl;
		}

	}
}
