/*
 * After a 500 ms pause, loads icons for the apps of each category in the visible rows of the
 * download list; downloadReleasable stays false until it finishes.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

public final class IconPreloadThread extends Thread {
	private AccountActivity activity;
	
	public IconPreloadThread(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.downloadReleasable = false;
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int start = activity.downloadListView.getFirstVisiblePosition();
		int end = activity.downloadListView.getLastVisiblePosition();
		// Stops at the last visible row or the category count, whichever comes first.
		for(int i=start; i<=end && i < activity.downloadCategories.size(); i++) {
			if(activity.downloadCategories.size() != i) {
				// Checked before each category and each app: leaving page 0 or losing listLoaded
				// ends the loading early.
				if(activity.listLoaded && activity.pageIndex == 0) {
					List<AppsInfo> apps = activity.downloadsByCategory.get(activity.downloadCategories.get(i));
					if(apps != null && apps.size() > 0) {
						for(AppsInfo app : apps) {
							if(activity.listLoaded && activity.pageIndex == 0) {
								String appIcon = app.getAppIconPath();
								if(app != null && appIcon != null && !"".equals(appIcon)) {
									activity.loadAppIcon(app);
								}
							} else {
								break;
							}
						}
					}
				} else {
					break;
				}
			}
		}
		activity.downloadReleasable = true;
	}
}
