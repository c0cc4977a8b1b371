package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Loads the photos of the friends visible in the FriendGridAdapter grid, after an optional delay
 * that lets scrolling settle. Friends whose photo is still usable, or who have no icon path, are
 * skipped.
 */
final class VisibleIconLoaderThread extends Thread {
	private FriendGridAdapter owner;
	private int startDelay;

	VisibleIconLoaderThread(FriendGridAdapter owner, int startDelay) {
		this.owner = owner;
		this.startDelay = startDelay;
	}

	@Override
	public final void run() {
		if (startDelay > 0) {
			try {
				Thread.sleep(startDelay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (owner.friends == null || owner.friends.size() <= 0 || owner.gridView == null) {
			return;
		}
		final int start = owner.gridView.getFirstVisiblePosition();
		final int end = owner.gridView.getLastVisiblePosition();
		BitmapCache bitmapCache = new BitmapCache(owner.context);
		// Grid positions index friends directly; the extra rows after them are skipped.
		for (int i = start; i <= end && i < owner.friends.size(); i++) {
			final UserInfoVO user = owner.friends.get(i);
			if (user == null || (user.getUserPhoto() != null && !user.getUserPhoto().isRecycled())) {
				continue;
			}
			if (user.getIconPath() != null && !"".equals(user.getIconPath())) {
				owner.loadFriendPhoto(user, bitmapCache);
			}
		}
	}
}
