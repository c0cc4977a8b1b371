/*
 * Walks the visible positions of the activity's listView and, for each row whose bitmap is missing
 * or recycled but has a URL, calls the activity's loaders, which fetch on this thread and post the
 * row update to the UI. App-user rows use the WeiboFriendsVO photo and icon path; other rows use
 * the item's own photo and avatar URL.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;

/**
 * Loads the avatars of the rows on screen, after an optional delay in ms. Stops as soon as a
 * fling starts (canLoadAvatars false).
 */
final class AvatarLoadThread extends Thread {

	private final RenrenFriendsActivity activity;
	private final int delay;

	AvatarLoadThread(RenrenFriendsActivity activity, int delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public void run() {
		// A delay of zero or less starts at once; an interrupted sleep is logged and loading goes
		// on.
		if (this.delay > 0) {
			try {
				sleep(this.delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (this.activity.friendList == null || this.activity.friendList.size() <= 0 || this.activity.listView == null) {
			return;
		}
		// Positions are read once, so rows that scroll into view during the loop are not covered
		// by this run.
		int start = this.activity.listView.getFirstVisiblePosition();
		int end = this.activity.listView.getLastVisiblePosition();
		// One ImageLoader serves every row of this pass.
		ImageLoader loader = new ImageLoader(this.activity);
		for (int i = start; i <= end; i++) {
			// canLoadAvatars is checked again on each row, so a fling stops the loop midway; the
			// size check stops at positions past the end of friendList.
			if (!this.activity.canLoadAvatars || i >= this.activity.friendList.size()) {
				break;
			}
			FriendListItem item = (FriendListItem) this.activity.friendList.get(i);
			if (item == null) {
				continue;
			}
			WeiboFriendsVO friend = item.getWeiboFriend();
			if (friend != null) {
				if ((friend.getUserPhoto() == null || friend.getUserPhoto().isRecycled())
						&& friend.getIconPath() != null && !"".equals(friend.getIconPath())) {
					this.activity.loadFriendAvatar(friend, loader);
				}
			} else if ((item.getPhoto() == null || item.getPhoto().isRecycled())
					&& item.getAvatarUrl() != null && !"".equals(item.getAvatarUrl())) {
				this.activity.loadItemAvatar(item, loader);
			}
		}
	}
}
