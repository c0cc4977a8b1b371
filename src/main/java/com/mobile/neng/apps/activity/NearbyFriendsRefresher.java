/*
 * Thread that fetches icons for the grid's visible users one at a time. It stores each bitmap on
 * its user and sends message 2 to the adapter's handler after each one.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

final class NearbyFriendsRefresher extends Thread {
	private ShakeGridAdapter host;
	public boolean cancelled = false;

	NearbyFriendsRefresher(ShakeGridAdapter host) {
		this.host = host;
	}

	public final void run() {
		if (this.host.userList == null)
			return;
		int startIndex = this.host.innerGrid.getFirstVisiblePosition();
		int endIndex = this.host.innerGrid.getLastVisiblePosition();

		BitmapCache bitmapCache = new BitmapCache(this.host.context);
		// The loop stops at the last visible index or at the end of the list. It checks dismissed
		// before each fetch and cancelled after it, so a stopped grid gets no further updates.
		while ((startIndex <= endIndex)
				&& (startIndex < this.host.userList.size())) {
			if (this.host.dismissed) {
				return;
			}
			Bitmap bitmap = bitmapCache.fetchBitmap(this.host.userList.get(startIndex).getIconPath());
			if (cancelled) {
				return;
			}
			this.host.userList.get(startIndex).setUserPhoto(bitmap);
			this.host.uiHandler.sendEmptyMessage(2);
			try {
				// The 200 ms pause spaces out the redraws. An interrupt is only printed, and the
				// loop continues.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			startIndex++;
		}
	}
}
