/*
 * Fetches one profile image on its own thread and reports back to the profile view. run opens the
 * url, decodes the stream, and puts a non-null bitmap into the view's imageCache under the url; it
 * writes nothing to disk. Every failure is only logged. Afterwards a message with what 100 and the
 * url goes to the view's handler, whether or not a bitmap was produced, and ProfileImageHandler
 * decides whether to show it or load again.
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

final class ProfileImageDownloadThread extends Thread {
	
	private String url;
	private ProfileImageView profileView;
	
	ProfileImageDownloadThread(ProfileImageView profileView,String url){
		super();
		this.profileView=profileView;
		this.url=url;
		Log.w(NengApplication.appName,"get Image from net"+url);
	}

	public final void run() {
		InputStream inputStream = null;
		try {
			try {
				// An unreachable or invalid url throws IOException here, which the catch below
				// logs; the finally still closes any stream that was opened.
				inputStream = new URL(url).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				// A NullPointerException while caching is logged like a failed decode, so the
				// thread still reaches the message send.
				try {
					if (bitmap != null) {
						profileView.imageCache.put(url, bitmap);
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

		// The message carries its own url, so the handler can compare it with the view's url.
		Message message = profileView.handler.obtainMessage();
		// 100 is the only what code ProfileImageHandler acts on; any other value is dropped by its
		// default branch.
		message.what = 100;
		message.obj = url;
		profileView.handler.sendMessage(message);
	}
}
