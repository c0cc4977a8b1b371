/*
 * Loads the viewed user's photo off the UI thread. When the activity's userId is non-null and
 * non-empty, it passes iconUrl and a new BitmapCache to the activity's loadPhotoFromUrl.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class OtherUserFollowedLoaderThread extends Thread {
	private OtherUserFollowedActivity owner;
	
	public OtherUserFollowedLoaderThread(OtherUserFollowedActivity activity) {
		super();
		this.owner = activity;
	}
	
	@Override
	public final void run() {
		if (this.owner.userId != null && !"".equals(this.owner.userId)) {
			BitmapCache loader = new BitmapCache(this.owner.context);
			this.owner.loadPhotoFromUrl(this.owner.iconUrl, loader);
		}
	}
}
