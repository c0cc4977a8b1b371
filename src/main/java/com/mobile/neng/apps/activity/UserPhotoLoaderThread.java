/*
 * After an optional delay, fetches missing friend icons for the friend rows currently visible in
 * the list. It stops as soon as currentIndex is not 3 or resetFriends is false, or once the
 * position reaches the friend bound.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class UserPhotoLoaderThread extends Thread {
	private CurrentUserInfoActivity activity;
	private int delayMillis;
	public UserPhotoLoaderThread (CurrentUserInfoActivity activity, int delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}
	public final void run() {
		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (activity.friendList == null || activity.friendList.size() <= 0) {
			return;
		}
		
		int start = activity.friendListView.getFirstVisiblePosition();
		int end   = activity.friendListView.getLastVisiblePosition();
		BitmapCache cache = new BitmapCache(activity);
		for (int i= start; i <= end; i ++) {
			// Checked for every row, so a state change during the pass halts further downloads.
			if (!(activity.currentIndex == 3 && activity.resetFriends)) {
				break;
			}
			
			// The bound is getCount() minus friendPageStart; with 22 items and friendPageStart 2,
			// positions 0 to 19 are allowed.
			if(i >= activity.friendAdapter.getCount() - activity.friendPageStart) {
				break;
			}
			
			// The visible position is used directly as the friendList index.
			UserInfoVO friendInfo = activity.friendList.get(i);
			// Fetched only when there is no usable photo (null or recycled) and the icon path is
			// non-empty.
			if (friendInfo != null && (friendInfo.getUserPhoto() == null|| friendInfo.getUserPhoto().isRecycled()) && friendInfo.getIconPath() != null && !"".equals(friendInfo.getIconPath())) {
				activity.loadFriendIcon(friendInfo, cache);
			}
		}
	}
}
