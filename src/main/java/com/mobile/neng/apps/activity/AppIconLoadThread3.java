/*
 * Background thread that downloads icons for the grid rows currently visible in the adapter's
 * grid. It stores each bitmap on its app entry and posts a SetBackgroundRunnable through the
 * adapter's message handler to draw it.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;

final class AppIconLoadThread3 extends Thread {
	final AppsListAdapter host;
	
	AppIconLoadThread3(AppsListAdapter host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		try {
			Logger.debug("开始下载图片");
			Thread.sleep(500);
			BitmapCache downloader = new BitmapCache(host.context);
			int start = host.gridView.getFirstVisiblePosition();
			int end = host.gridView.getLastVisiblePosition();
			// Stops at the last visible row, at the list's end, or once the adapter's refreshing
			// flag turns true; visible rows 3 to 8 with 6 apps fetch rows 3, 4 and 5.
			for (int i = start; (i <= end) && (i < host.apps.size()) && !host.refreshing; i++) {
				Bitmap icon = downloader.fetchBitmap(host.apps.get(i).getAppsIcon());
				if (icon != null) {
					host.apps.get(i).setIcon(icon);
					host.messageHandler.post(new SetBackgroundRunnable(this, host.apps.get(i)));
					Thread.sleep(50);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
