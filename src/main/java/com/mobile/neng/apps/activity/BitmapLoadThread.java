/*
 * Fetches a bitmap for a URL through BitmapCache on a background thread, stores it on
 * MainActivity.userAvatarBitmap, and signals taskHandler with message 100.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 加载用户头像的线程
 */
public final class BitmapLoadThread extends Thread {
	 
	private MainActivity context;
	private String url;
	
	
	public BitmapLoadThread(MainActivity context,String url) {
		super();
		this.context = context;
		this.url=url; 
	}

	public void run() { 
		// 加载缓存，并获取头像
		if (url!=null&&!"".equals(url)) {
			Bitmap bitmap=new BitmapCache(context).fetchBitmap(url);
			if(bitmap!=null){
				// A null result keeps the previous avatar bitmap.
				context.userAvatarBitmap = bitmap;
			}
			// Sent even when the fetch returned null; a null or empty URL sends nothing.
			context.taskHandler.sendEmptyMessage(100);
		} 
	}
}
