/*
 * Waits 500 ms, then loads network icons for the visible grid positions of the owner's app list
 * that have no usable bitmap. owner.iconLoadIdle stays false for the whole run and is set back to
 * true at the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

public final class IconLoadThread extends Thread {
	private AppListHolder owner;
	private int delayMs = 500;
	
	public IconLoadThread(AppListHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.iconLoadIdle = false;
		if (delayMs > 0) {
			try {
				Thread.sleep(delayMs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (owner.appList != null && owner.appList.size() > 0) {
			int start = owner.gridView.getFirstVisiblePosition();
			int end = owner.gridView.getLastVisiblePosition();
			BitmapCache bitmapCache = new BitmapCache(owner.context);
			// Stops as soon as owner.flinging is set, or once a position is past the list end.
			while (!owner.flinging && start <= end) {
				if (start < owner.appList.size()) {
					AppsInfo appsInfo = owner.appList.get(start);
					if (appsInfo != null) {
						if (appsInfo != null) {
							// Only items whose bitmap is missing or recycled and whose icon URL is
							// non-empty are fetched.
							if (appsInfo.getIcon() == null
									|| appsInfo.getIcon().isRecycled()) {
								if (appsInfo.getAppsIcon() != null
										&& !"".equals(appsInfo.getAppsIcon())) {
									owner.loadNetworkIcon(appsInfo, bitmapCache);
								}
							}
						}
					}
					start++;
				} else {
					break;
				}
			}
		}
		owner.iconLoadIdle = true;
	}
}
