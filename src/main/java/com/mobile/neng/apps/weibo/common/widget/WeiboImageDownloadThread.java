/*
 * Downloads one image for a WeiboCacheImageView on its own thread. The decoded bitmap goes into
 * the view's memory cache and is also written to disk through saveBitmapToLocalDir. IO errors,
 * caching errors and any other Exception are only logged. Then a what 100 message carrying the url
 * is always posted to the view's handler, which checks it against the view's url and either shows
 * the bitmap or requests it again.
 */
package com.mobile.neng.apps.weibo.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class WeiboImageDownloadThread extends Thread {
	
	private String url;
	private WeiboCacheImageView cacheView;
	
	WeiboImageDownloadThread(WeiboCacheImageView imageView, String imageUrl){
		cacheView=imageView;
		url = imageUrl;
		Log.d(NengApplication.appName,"get Image from net:"+url);
	}

	public final void run() {
		InputStream inputStream = null;
		try {
			try {
				// IOException from opening or reading is logged below, and the finally closes any
				// stream that was opened.
				inputStream = new URL(url).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				try {
					if (bitmap != null) {
						cacheView.imageCache.put(url, bitmap);
						// Runs on this thread, so the PNG write also stays off the handler's
						// thread.
						cacheView.saveBitmapToLocalDir(bitmap, url);
						Log.d(NengApplication.appName,"Put image into cached: "+url);
					}else{
						Log.w(NengApplication.appName,"Failed to cache :"+url);
					}
				}catch (NullPointerException e) {
					Log.w(NengApplication.appName,
							"Failed to cache: " + url);
				}
			} catch (IOException e) {
				Log.w(NengApplication.appName,"Couldn't load bitmap from url: " + url);

			} finally {
				if (inputStream != null)
					try {
						inputStream.close();
					} catch (IOException e) {
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message carries its own url, so the handler can check it against the view's current url.
		Message message = cacheView.handler.obtainMessage();
		// 100 is the only code WeiboCacheImageHandler handles; other values return at once.
		message.what = 100;
		message.obj = url;
		cacheView.handler.sendMessage(message);

	}
}
