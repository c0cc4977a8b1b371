/*
 * Background thread for MoreActivity that loads app icons for the rows on screen, after an
 * optional delay. It clears the activity's moreListHasMore flag when it starts and sets it again
 * when it ends. Between those steps it walks moreApps and hands each app that has no icon, or a
 * recycled one, and a non-empty icon path to loadAppIcon, with one shared BitmapCache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * 加载图片的线程
 */
public final class IconLoadThread3 extends Thread {
	
	private MoreActivity activity;
	private int delayMillis;

	public IconLoadThread3(final MoreActivity activity, int delayMillis) {
		super();
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		
		activity.moreListHasMore = false;

		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		
		if (activity.moreApps != null && activity.moreApps.size() > 0) {
			// Visible rows are scaled by pageSize into list indices. For example, rows 2 to 3 with
			// pageSize 4 give indices 8 through 15 inclusive.
			int i = activity.moreListView.getFirstVisiblePosition() * activity.pageSize;
			int end = (activity.moreListView.getLastVisiblePosition() + 1) * activity.pageSize - 1;
			Logger.debug(i + "  " + end + " ............");
			final BitmapCache bitmapRef = new BitmapCache(activity);
			
			// The scan also stops when the activity's currentPosition leaves 0 or moreListLoaded
			// turns false.
			while (i <= end && activity.currentPosition == 0 && activity.moreListLoaded


					&& i < activity.moreApps.size()) {
				final AppsInfo app = activity.moreApps.get(i);
				if (app != null && (app.getIcon() == null || app.getIcon().isRecycled())
						&& (app.getAppsIcon() != null && !"".equals(app.getAppsIcon()))) {
					activity.loadAppIcon(app, bitmapRef);
				}
				
				i++;
			}
		}
		activity.moreListHasMore = true;

	}
}
