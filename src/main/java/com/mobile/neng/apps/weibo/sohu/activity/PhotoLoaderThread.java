/*
 * Thread that, after an optional delay in milliseconds, walks the list's visible positions and
 * asks the activity to load missing feed photos and friends' user photos. It stops as soon as
 * loadIndex leaves 0, a fling sets ready to false, or the position reaches the end of the rows
 * that are not header rows.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

public final class PhotoLoaderThread extends Thread {
	private SohuWeiboFollowedActivity activity;
	private int delay;

	public PhotoLoaderThread(SohuWeiboFollowedActivity contextin, int delayin) {
		this.activity = contextin;
		delay = delayin;
	}

	@Override
	public final void run() {
		if (delay > 0) {
			try {
				sleep(delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null or empty friends list leaves nothing to load.
		if ((activity.friends == null) || (activity.friends.size() <= 0)) {
			return;
		}
		int start = activity.listView.getFirstVisiblePosition();
		int end = activity.listView.getLastVisiblePosition();

		final ImageLoader loader = new ImageLoader(activity);
		// 只加载当前可见的项目，列表滚动或切换屏幕时停止
		for (int i = start; i <= end; i++) {
			// These conditions are checked on every pass, so a fling or screen change during the
			// loop ends it. Example: with 21 adapter rows and headerCount 1, positions 0 to 19 are
			// loaded and position 20 stops the loop.
			if ((activity.loadIndex != 0) || (!activity.ready)
			        || (i >= activity.adapter.getCount() - activity.headerCount)) {
				break;
			}
			// friends is indexed directly by list position, so each visible position maps to the
			// friends entry at the same index.
			FeedItem v = activity.friends.get(i);
			if (v != null) {
				if ((v.getPhoto() == null)
				        || (v.getPhoto().isRecycled())) {
					if ((v.getIconUrl() != null) && (!"".equals(v.getIconUrl().toString()))) {
						activity.loadFriendPhoto(v, loader);
					}
				}
			}
			if (v != null) {
				WeiboFriendsVO fri = v.getFriendInfo();
				if (fri != null) {
					// When an item has friend info, its user photo is requested as well, after the
					// feed photo check above.
					activity.loadUserPhoto(fri, loader);
				} else {
					if (v != null) {
						if ((v.getPhoto() == null)
						        || (v.getPhoto().isRecycled())) {
							if ((v.getIconUrl() != null)
							        && (!"".equals(v.getIconUrl().toString()))) {
								activity.loadFriendPhoto(v, loader);
							}
						}
					}
				}
			}
		}
	}
}
