/*
 * Background loader that waits 500 ms, then fetches missing or recycled menu icons for the grid's
 * visible rows through BitmapCache. Each icon is posted to the UI handler through MenuIconUpdater.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

/**
 * 延时加载服务器端图标线程
 */
final class MenuIconLoadThread extends Thread {
	
	final MenuAppsGridAdapter holder;
	
	MenuIconLoadThread(MenuAppsGridAdapter holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		try {
			sleep(500);	//延时加载
			final BitmapCache bitmapCache = new BitmapCache(holder.context);
			// The range includes both ends, e.g. first 4 and last 7 covers rows 4 to 7; the loop
			// stops early once holder.loading turns true.
			int start = holder.gridView.getFirstVisiblePosition(), end = holder.gridView.getLastVisiblePosition();
			for (; start <= end; start++) {
				if (holder.loading) {
					break;
				}
				if (holder.menuItems.get(start).getIcon() == null || holder.menuItems.get(start).getIcon().isRecycled()) {
					Bitmap icon = bitmapCache.fetchBitmap(holder.menuItems.get(start).getMenuImg());
					if (icon != null) {
						holder.menuItems.get(start).setIcon(icon);
						final MenuAppsPageVO item = holder.menuItems.get(start);
						holder.handler.post(new MenuIconUpdater(this, item));
						// After each fetched icon the thread sleeps 50 ms; an interrupt or any
						// other exception ends the loop and is only printed.
						sleep(50);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
