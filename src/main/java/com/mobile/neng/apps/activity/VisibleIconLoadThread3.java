package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Loads banner bitmaps for the visible cells of the apps grid. After a 500 ms wait, it asks the
 * host to load its next page. It then walks from the first to the last visible position,
 * inclusive, and stores each fetched bitmap on its entry. For each non-null bitmap it posts an
 * AppIconUpdater to the host handler.
 */
final class VisibleIconLoadThread3 extends Thread {
	
	final AppsGridAdapter host;
	
	VisibleIconLoadThread3(AppsGridAdapter host){
		super();
		this.host = host;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.host.loadNextPage();
		int first = this.host.gridView.getFirstVisiblePosition();
		int last = this.host.gridView.getLastVisiblePosition();
		if (this.host.gridView != null) {
			BitmapCache loader = new BitmapCache(this.host.context);
			// The loop also stops when results run out or the host starts refreshing or loading.
			// For example, with visible positions 2 to 9 and only 5 results, it handles positions
			// 2, 3 and 4.
			while ((this.host.pageVO.getResults() != null)
					&& (this.host.pageVO.getResults() != null) && (first <= last)
					&& (first < this.host.pageVO.getResults().size())
					&& (!this.host.isRefreshing) && (!this.host.isLoading)) {
				Bitmap bit = loader
						.fetchBitmap((this.host.pageVO
								.getResults().get(first)).getBannerUrl());
				(this.host.pageVO.getResults().get(first))
						.setIcon(bit);
				if (bit != null) {
					AppsInfo vo = this.host.pageVO.getResults()
							.get(first);
					this.host.handler.post(new AppIconUpdater(this, vo));
				}
				try {
					// The 50 ms pause between fetches spaces out the network requests and the
					// posts to the handler.
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				first++;
			}
		}
	}

}
