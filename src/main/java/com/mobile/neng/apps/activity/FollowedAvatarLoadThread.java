/*
 * Background thread that loads missing avatars for the rows now visible in the followed-users
 * list. It clears canLoadMore while it works and sets it back to true before it returns. After an
 * optional delay, it asks the activity to load each photo that is absent or recycled and has an
 * icon path.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * A thread that loads the avatars of the visible followed users.
 * 
 * @ClassName: FollowedAvatarLoadThread
 */
public final class FollowedAvatarLoadThread extends Thread {
	
	private OtherUserFollowedActivity activity;
	
	private int delayMillis;
	
	/**
	 * The constructor.
	 * 
	 * @param activity
	 *            the specified activity
	 * @param delayMillis
	 *            the specified delayMillis
	 */
	public FollowedAvatarLoadThread(OtherUserFollowedActivity activity, int delayMillis) {
		this.activity = activity;
		this.delayMillis = delayMillis;
	}
	
	@Override
	public final void run() {
		
		activity.canLoadMore = false;
		// A delay of zero or less starts at once, and an interrupted wait is printed and then
		// ignored.
		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (activity.followedUsers == null || activity.followedUsers.size() <= 0) {
			activity.canLoadMore = true;
			return;
		}
		
		int firstVisible = activity.listView.getFirstVisiblePosition();
		int lastVisible = activity.listView.getLastVisiblePosition();
		int firstIndex = firstVisible;
		int lastIndex = lastVisible;
		BitmapCache photoCache = new BitmapCache(activity);
		while (firstIndex <= lastIndex) {
			// The walk stops early when currentPosition leaves 0 or hasMoreData is false. It also
			// stops when the index reaches the adapter count minus tabIndex: with 25 items and
			// tabIndex 1, index 24 ends the loop.
			if (activity.currentPosition != 0 || !activity.hasMoreData
					|| firstIndex >= activity.adapter.getCount()
					- activity.tabIndex)
				break;
			UserInfoVO user = activity.followedUsers.get(firstIndex);
			if (user != null
					&& (user.getUserPhoto() == null || user.getUserPhoto()
							.isRecycled()) && user.getIconPath() != null
							&& !"".equals(user.getIconPath())) {
				activity.loadUserPhoto(user, photoCache);
			}
			firstIndex++;
		}
		activity.canLoadMore = true;
	}
}
