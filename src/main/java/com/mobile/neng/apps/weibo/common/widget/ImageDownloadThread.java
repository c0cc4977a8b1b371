package com.mobile.neng.apps.weibo.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Log;

import com.mobile.neng.apps.NengApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One thread per request. It fills the memory cache and the local directory, then always posts
 * message 100, even after a failed download.
 */
final class ImageDownloadThread extends Thread {
	
	private String url;
	
	private RemoteImageView remoteView;
	
	ImageDownloadThread(RemoteImageView remoteView,String url){
		super();
		this.remoteView=remoteView;
		this.url=url;
		Log.w(NengApplication.appName,"get Image from net"+url);
	}

	public final void run() {
		InputStream inputStream = null;
		try {
			try {
				inputStream = new URL(url).openStream();
				// decodeStream returns null for data it can't decode. That case is only logged.
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				try {
					if (bitmap != null) {
						remoteView.imageCache.put(url, bitmap);
						remoteView.saveBitmapToLocalDir(bitmap,url);
						Log.d(NengApplication.appName,"Put image into cached :"+url);
					}else{
						Log.w(NengApplication.appName,"Failed to cache :"+url);
					}
				} catch (NullPointerException e) {
					Log.w(NengApplication.appName,"Failed to cache :"+url);
				}
			} catch (IOException e) {
				Log.w(NengApplication.appName,"Couldn't load bitmap from url: " + url);	
			}finally {
				if (inputStream != null)
					try {
						inputStream.close();
					} catch (IOException e) {
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The message carries its own url, because the handler compares it with mUrl to detect
		// stale results. On failure the handler finds no bitmap and calls setImageUrl again, which
		// is where retries are counted.
		Message message = remoteView.mHandler.obtainMessage();
		message.what = 100;
		message.obj = url;
		remoteView.mHandler.sendMessage(message);
	}
}
