/*
 * Fetches missing network icons for the update apps in the currently visible rows of the favorites
 * list, optionally after a delay. It sets the activity's updatesReleasable flag to false while it
 * runs and back to true on both normal exits. It stops early once updatesLoaded is cleared or
 * pageIndex leaves 1. Each visible position i is used as an index into updateCategories, which
 * picks that category's app list.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

public final class AppIconLoaderThread extends Thread {
	private AccountActivity activity;
	private int delayMillis;
	public AppIconLoaderThread (AccountActivity activity, int delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}
	public final void run() {
		// Cleared before anything else so the activity can tell a pass is running; both return
		// paths below set it back.
		activity.updatesReleasable = false;
		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (activity.updatesByCategory == null || activity.updatesByCategory.size() <= 0) {
			activity.updatesReleasable = true;
			return;
		}
		
		int start = activity.favoriteListView.getFirstVisiblePosition();
		int end   = activity.favoriteListView.getLastVisiblePosition();
		BitmapCache cache = new BitmapCache(activity.context);
		for (int i= start; i <= end; i ++) {
			// A position equal to the category count is skipped; with 3 categories, row 3 has no
			// category because valid indices are 0 to 2.
			if (activity.updateCategories.size() == i) {
				continue;
			}
			if (activity.updatesLoaded && activity.pageIndex == 1) {
				List<AppsInfo> updateApps = activity.updatesByCategory.get(activity.updateCategories.get(i));
				for (int j = 0; j < updateApps.size(); j ++) {
					
					// Rechecked for each app, so a page change or reset during the pass stops
					// further downloads.
					if (!(activity.updatesLoaded && activity.pageIndex == 1)) {
						break;
					}
					AppsInfo appsItem = updateApps.get(j);
					// Only apps with no usable bitmap (null or recycled) and a non-empty icon URL
					// are fetched.
					if (appsItem != null && (appsItem.getIcon() == null|| appsItem.getIcon().isRecycled()) && appsItem.getAppsIcon() != null && !"".equals(appsItem.getAppsIcon())) {
						activity.loadNetworkIcon(appsItem, cache);
					}
				}
				
			}else {
				break;
			}
		}
		
		activity.updatesReleasable = true;
	}
}
