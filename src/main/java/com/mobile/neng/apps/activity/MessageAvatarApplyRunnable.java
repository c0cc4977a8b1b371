/*
 * Shows the activity's cached avatar in its userIcon view, or calls loadUserIcon with the stored
 * url and downloader when that cache cannot be used.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

final class MessageAvatarApplyRunnable implements Runnable {
	private LeaveMessageToNengActivity activity;
	
	private final String url;
	private final BitmapCache downloader;
	
	MessageAvatarApplyRunnable(LeaveMessageToNengActivity activity, String url, BitmapCache downloader) {
		this.activity = activity;
		this.url = url;
		this.downloader = downloader;
	}
	
	@Override
	public final void run() {
		// A null view, a null cache, a null from get() or a recycled bitmap all lead to reloading.
		if ((activity.userIcon != null) && (activity.iconCache != null) && (activity.iconCache.get() != null) && (!activity.iconCache.get().isRecycled())) {
			activity.userIcon.setImageBitmap(activity.iconCache.get());
		} else {
			activity.loadUserIcon(url, downloader);
		}
	}
}
