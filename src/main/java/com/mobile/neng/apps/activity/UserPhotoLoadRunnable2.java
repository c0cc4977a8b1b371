package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Shows the profile owner's photo on the UI thread. If the icon view is null, or the referenced
 * bitmap is gone or recycled, it asks the activity to load the photo from the URL again. Otherwise
 * it sets the cached bitmap on the icon view.
 */
final class UserPhotoLoadRunnable2 implements Runnable {
	
	private OtherUserInfoActivity activity;
	private final String url;
	private final BitmapCache loader;
	
	UserPhotoLoadRunnable2(OtherUserInfoActivity activity,String url,BitmapCache loader){
		this.activity = activity;
		this.url = url;
		this.loader = loader;
	}

	@Override
	public final void run() {
	    // A null icon view also leads to the URL reload, not to a skipped update.
	    if ((this.activity.userIcon == null) || (this.activity.userPhotoRef == null) || (this.activity.userPhotoRef.get() == null) || (this.activity.userPhotoRef.get().isRecycled()))
	      this.activity.loadUserPhotoFromUrl(this.url, this.loader);
	    else
	      this.activity.userIcon.setImageBitmap(this.activity.userPhotoRef.get());
	}

}
