/*
 * Background loop that waits, fetches banner bitmaps for the first columnCount results of the host
 * adapter's lastPage, stores each bitmap on its result and queues it on the adapter, then sends
 * message 4 to the host's uiHandler. It repeats until stopLoading clears the volatile running
 * flag; an interrupt or any other exception also ends the loop.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

final class BannerLoader extends Thread {

	private AppsGridAdapter3 host;
	private volatile boolean running = true;
	private boolean paused = false;

	BannerLoader(AppsGridAdapter3 host) {
		this.host = host;
	}
	
	final public void stopLoading() {
		running = false;
	}
	
	final public void run() {
		try {
			while (running) {
				if (!paused) {
					// A pending delay set on the host is slept through once and then reset to
					// zero, so it is not applied on the next cycle.
					if (host.pendingDelay != 0) {
						Thread.sleep(host.pendingDelay);
						host.pendingDelay = 0;
					}
					Thread.sleep(2000);
					long startTime = System.currentTimeMillis();
					BitmapCache cache = new BitmapCache(host.context);
					int i = 0;
					while (i < host.columnCount && host.lastPage != null
							&& i < host.lastPage.getResults().size()) {
						Bitmap bitmap = cache.fetchBitmap((host.lastPage.getResults()
								.get(i)).getBannerUrl());
						host.lastPage.getResults().get(i).setIcon(bitmap);
						AppsGridAdapter3.queueBitmap(host, bitmap);
						i++;
					}
					long endTime = System.currentTimeMillis();
					// Another 6 s is slept whenever fetching took under 6 s, so each cycle lasts
					// at least 8 s after any pending delay.
					if (endTime - startTime < 6000) {
						Thread.sleep(6000);
					}
					// The flag is checked again so that no message is sent after a stopLoading
					// call made during the sleeps.
					if (running) {
						host.uiHandler.sendEmptyMessage(4);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
