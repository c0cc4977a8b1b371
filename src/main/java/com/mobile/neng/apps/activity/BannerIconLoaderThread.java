package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

import java.util.List;

/**
 * Loads, after a delay, the icons of the apps visible in the home grid of AppsGridAdapter3 and
 * puts each one on its cell. It stops as soon as the grid is scrolled again.
 */
final class BannerIconLoaderThread extends Thread {
	final AppsGridAdapter3 host;
	private final long delay;

	BannerIconLoaderThread(AppsGridAdapter3 host, long delay) {
		this.host = host;
		this.delay = delay;
	}

	@Override
	public final void run() {
		if (delay > 0) {
			try {
				Thread.sleep(delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (host.pageData == null || host.pageData.getResults() == null || host.gridView == null) {
			return;
		}
		List<AppsInfo> apps = host.pageData.getResults();
		int first = host.gridView.getFirstVisiblePosition();
		int last = host.gridView.getLastVisiblePosition();
		BitmapCache cache = new BitmapCache(host.context);
		for (int i = first; i <= last && i < apps.size() && !host.scrolling; i++) {
			AppsInfo info = apps.get(i);
			if (info == null || (info.getIcon() != null && !info.getIcon().isRecycled())
					|| info.getAppsIcon() == null || "".equals(info.getAppsIcon())) {
				continue;
			}
			Bitmap bitmap = cache.fetchBitmap(info.getAppsIcon());
			if (bitmap != null) {
				info.setIcon(bitmap);
				host.uiHandler.post(new AppIconApplier(this, info));
			}
		}
	}
}
