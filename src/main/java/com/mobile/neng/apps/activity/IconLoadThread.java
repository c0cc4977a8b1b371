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
		// Cleared while running and set again at the end on every path, including when the list is
		// empty.
		owner.iconLoadIdle = false;
		if (delayMs > 0) {
			try {
				Thread.sleep(delayMs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The visible range is read only after the delay, so it matches where the list is at that
		// moment.
		if (owner.appsInfos != null && owner.appsInfos.size() > 0) {
			int start = owner.listView.getFirstVisiblePosition();
			int end = owner.listView.getLastVisiblePosition();
			BitmapCache bitmapCache = new BitmapCache(owner.context);
			// Stops as soon as owner.stopped is set, or once a position is past the list end.
			while (!owner.stopped && start <= end) {
				if (start < owner.appsInfos.size()) {
					AppsInfo appsInfo = (AppsInfo) owner.appsInfos.get(start);
					if (appsInfo != null) {
						if (appsInfo != null) {
							// Fetches only when the icon is missing or recycled and an icon URL is
							// present.
							if (appsInfo.getIcon() == null
									|| appsInfo.getIcon().isRecycled()) {
								if (appsInfo.getAppsIcon() != null
										&& !"".equals(appsInfo.getAppsIcon())) {
									owner.loadAppIcon(appsInfo, bitmapCache);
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
