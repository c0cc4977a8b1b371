/*
 * Background pass that waits 500 ms, then walks the rows currently visible in the host's gridView.
 * For each row it asks the host to load a missing friend icon and any missing app icons. host.busy
 * is false while the pass runs and set to true when it ends, and the walk stops early once
 * host.refreshing becomes true.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

/**
 * 
 * 列表图标加载线程
 * 
 */
public final class ContentLoadTask extends Thread {

	private SocialFriendAppsAdapter host;
	private int delay = 500;

	public ContentLoadTask(SocialFriendAppsAdapter host) {
		this.host = host;
	}

	public final void run() {
		host.busy = false;
		if (delay > 0) {
			try {
				// An interrupted sleep is only logged, and the pass still runs.
				Thread.sleep(delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (host.friendApps != null && host.friendApps.size() > 0) {
			// The visible range is read once here, so rows that scroll into view during the pass
			// are not covered.
			int topIndex = host.gridView.getFirstVisiblePosition();
			int bottomIndex = host.gridView.getLastVisiblePosition();
			// One BitmapCache is shared by every load in this pass. The loop keeps topIndex inside
			// friendApps, inside the grid's item count and at or below the captured last position;
			// with rows 3 to 7 visible and 5 entries in friendApps, only rows 3 and 4 are loaded.
			BitmapCache loader = new BitmapCache(host.context);
			// 只处理可见范围内的条目
			while (!host.refreshing && topIndex < host.friendApps.size()
					&& topIndex < host.gridView.getCount() && topIndex <= bottomIndex) {
				SocialFriendAppsSyncVO vo = host.friendApps.get(topIndex);
				if (vo != null) {
					if (vo.getIcon() == null // 没有用户图标
							&& vo.getUserIcon() != null && !"".equals(vo.getUserIcon())) {
						host.loadFriendIcon(vo, loader, topIndex);
					}
					if (vo.getAppsList() != null && vo.getAppsList().size() > 0) {
						for (UserAppsSync UserAppsSync : vo.getAppsList()) {
							if (UserAppsSync != null) {
								// An app icon is requested only when no bitmap is set yet and a
								// non-empty icon address exists.
								if (UserAppsSync.getIcon() == null // 没有图标
										&& UserAppsSync.getAppsIcon() != null
										&& !"".equals(UserAppsSync.getAppsIcon())) {
									host.loadAppIcon(UserAppsSync, loader);
								}
							}
						}
					}
				}
				topIndex++;
			}
		}
		host.busy = true;
	}

}
