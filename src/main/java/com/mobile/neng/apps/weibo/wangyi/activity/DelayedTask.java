/*
 * Runs as a background thread, started with delay 0 whenever the list settles. It reads the
 * activity's friendList, listView and loadRequested, and hands each missing avatar to the
 * activity's loadUserPhoto or loadFriendPhoto, sharing one ImageLoader across the pass.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * After an optional delay (ms), loads the avatars of the rows on screen: the app user's photo
 * for matched rows, the NetEase avatar for the others. Stops when a fling clears loadRequested.
 */
final class DelayedTask extends Thread {

	private final WangyiWeiboFollowedActivity activity;
	private final int delay;

	DelayedTask(WangyiWeiboFollowedActivity activity, int delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public void run() {
		if (this.delay > 0) {
			try {
				sleep(this.delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (this.activity.friendList == null || this.activity.friendList.size() <= 0) {
			return;
		}
		// The visible range is read once before the loop, so rows that scroll in later wait for
		// another pass.
		int start = this.activity.listView.getFirstVisiblePosition();
		int end = this.activity.listView.getLastVisiblePosition();
		ImageLoader loader = new ImageLoader(this.activity);
		for (int i = start; i <= end; i++) {
			// loadRequested is checked on every row, so a fling stops the pass midway. The size
			// check skips positions past the list's end, such as the loading row at the bottom.
			if (!this.activity.loadRequested || i >= this.activity.friendList.size()) {
				break;
			}
			WangyiFriendItem item = (WangyiFriendItem) this.activity.friendList.get(i);
			if (item == null) {
				continue;
			}
			WeiboFriendsVO friend = item.getFriendsVO();
			if (friend != null) {
				// A matched row reloads only when it has an icon path and its photo is missing; a
				// recycled bitmap counts as missing.
				if ((friend.getUserPhoto() == null || friend.getUserPhoto().isRecycled())
						&& friend.getIconPath() != null && !"".equals(friend.getIconPath())) {
					this.activity.loadUserPhoto(friend, loader);
				}
			} else if ((item.getPhoto() == null || item.getPhoto().isRecycled()) && item.getIconUrl() != null) {
				this.activity.loadFriendPhoto(item, loader);
			}
		}
	}
}
