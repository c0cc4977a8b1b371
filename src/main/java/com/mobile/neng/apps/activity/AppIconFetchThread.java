package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Fetches one app icon off the UI thread for the download manager screen. It does nothing if
 * either the URL or the name is null or blank. On a non-null result it posts a
 * BitmapSetterRunnable carrying the bitmap to the activity's update handler, so the view is
 * touched only on the handler's thread.
 */
public final class AppIconFetchThread extends Thread {
	
	final AppDownloadManagerActivity activity;
	String name;
	private String url;
	
	public AppIconFetchThread(AppDownloadManagerActivity activity,String name, String url){
		this.activity = activity;
	    this.name = name;
	    this.url = url;
	}
	
	@Override
	public final void run() {
	    if ((this.url == null) || ("".equals(this.url.trim())) || (this.name == null) || ("".equals(this.name.trim())))
	      return;

	    BitmapCache loader = new BitmapCache(this.activity);
	    Bitmap bit = loader.fetchBitmap(this.url);
	    if (bit != null)
	    	this.activity.updateHandler.post(new BitmapSetterRunnable(this, bit));
	}

}
