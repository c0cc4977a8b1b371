/*
 * Background thread that loads missing friend icons and app icons for the rows now visible in the
 * activity's list, after an optional delay. It clears the activity's autoRefresh flag while it
 * works and sets it again at the end. It stops early once isVisible or hasMore turns false.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 朋友图标加载线程
 */
public final class FriendIconLoadThread extends Thread {

	private RegistAppSyncActivity activity;
	private int delayMillis;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public FriendIconLoadThread(RegistAppSyncActivity activity, int delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		activity.autoRefresh = false;
		if (this.delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With a null or empty friend list, only the autoRefresh flag is toggled.
		if (activity.friendApps != null && activity.friendApps.size() > 0) {
			int firstVisible = activity.listView.getFirstVisiblePosition();
			int lastVisible = activity.listView.getLastVisiblePosition();
			BitmapCache cache = new BitmapCache(activity.context);
			// Walks the visible positions, bounded by getCount() - pageIndex. With getCount() of
			// 12 and pageIndex 1, the last index handled is 10.
			while (firstVisible <= lastVisible && activity.isVisible && activity.hasMore
					&& firstVisible < activity.listView.getCount() - activity.pageIndex) {
				SocialFriendAppsSyncVO friendAppsVO = activity.friendApps
						.get(firstVisible);
				if (friendAppsVO != null) {
					// 获取朋友图标
					if (friendAppsVO.getIcon() == null
							&& friendAppsVO.getUserIcon() != null
							&& !"".equals(friendAppsVO.getUserIcon())) {
						// A friend icon is fetched only when it isn't loaded yet and a non-empty
						// user icon path exists. A failed flag check here breaks out of the whole
						// scan.
						if (activity.hasMore && activity.isVisible)
							activity.loadFriendIcon(friendAppsVO, cache, firstVisible);
						else break;
					}

					// 获取朋友同步应用
					if (friendAppsVO.getAppsList() != null
							&& friendAppsVO.getAppsList().size() > 0) {
						for (UserAppsSync appVO : friendAppsVO.getAppsList()) {
							// A break here leaves only this app loop. The outer loop then checks
							// the same flags again before the next position.
							if (activity.hasMore && activity.isVisible) {
								if (appVO != null && appVO.getIcon() == null
										&& appVO.getAppsIcon() != null
										&& !"".equals(appVO.getAppsIcon())) {
									activity.loadAppIcon(appVO, cache);
								}
							} else break;
						}
					}
				}
				firstVisible++;
			}
		}
		activity.autoRefresh = true;
	}
}
