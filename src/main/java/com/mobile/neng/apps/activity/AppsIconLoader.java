/*
 * A background thread that waits 500 ms, then loads icons for the rows of an AppsListAdapter2 list
 * that are on screen. It clears adapter.loadEnabled while it runs and sets it back at the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

public final class AppsIconLoader extends Thread {

	private AppsListAdapter2 adapter;

	private int delayMillis = 500;

	public AppsIconLoader(AppsListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

	public final void run() {
		adapter.loadEnabled = false;
		try {
			if (delayMillis > 0) {
				Thread.sleep(this.delayMillis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Loading stops early when the list scrolls (scrollIdle turns false) or the visible range
		// runs past the list size.
		if (adapter.apps != null && adapter.apps.size() > 0) {
			int firstIndex = adapter.listView.getFirstVisiblePosition();
			int lastIndex = adapter.listView
					.getLastVisiblePosition();
			// One BitmapCache serves all visible rows in this pass.
			BitmapCache bitmapCache = new BitmapCache(
					adapter.context);
			for (int j = firstIndex; j <= lastIndex
					&& adapter.scrollIdle
					&& j < adapter.apps.size(); j++) {
				AppsInfo app = adapter.apps.get(j);
				// Only apps whose icon is missing or recycled and that have a non-empty icon URL
				// are loaded.
				if (app != null
						&& (app.getIcon() == null || app
								.getIcon().isRecycled())
						&& app.getAppsIcon() != null
						&& !"".equals(app.getAppsIcon())) {
					adapter.loadIcon(app, bitmapCache);
				}
			}
		}
		adapter.loadEnabled = true;
	}
}
