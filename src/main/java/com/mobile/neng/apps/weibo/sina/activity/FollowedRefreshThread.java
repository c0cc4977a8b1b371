/*
 * Background thread that loads avatars for the rows currently visible in the followed-friends
 * list, after an optional delay in milliseconds. For each visible index it prefers the entry's
 * friend record. Without one, it loads the entry's own photo only when that photo is missing or
 * recycled and a non-empty image URL is set.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

public final class FollowedRefreshThread extends Thread {

	private int delay;
	private SinaWeiboFollowedActivity activity;

	public FollowedRefreshThread(SinaWeiboFollowedActivity activity, int delay) {
		super();
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public final void run() {
		if(this.delay > 0){
			try {
				// An interrupted or failed sleep is logged and loading goes on.
				Thread.sleep(this.delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		if (activity.friends != null && activity.friends.size() > 0) {
			// The visible range is read once at the start. An index past the end of friends ends
			// the loop.
			int firstIndex = activity.listView.getFirstVisiblePosition();
			int lastIndex = activity.listView.getLastVisiblePosition();
			ImageLoader loader = new ImageLoader(activity);
			for (int i = firstIndex; i <= lastIndex; i++) {
				if (i < activity.friends.size()) {
					FriendEntry entry = activity.friends.get(i);
					if (entry != null) {
						WeiboFriendsVO friend = entry.getFriend();
						if (friend != null) {
							activity.loadFriendPhoto(friend, loader);
						} else {
							// 没有对应的用户信息时，按条目自身的数据加载头像
							if (entry != null) {
								if (entry.getPhoto() == null
										|| entry.getPhoto().isRecycled()) {
									if (entry.getProfileImageUrl() != null
											&& !"".equals(entry.getProfileImageUrl().toString())) {
										activity.loadFriendEntryPhoto(entry, loader);
									}
								}
							}
						}
					}
				} else {
					break;
				}
			}
		}
	}
}
