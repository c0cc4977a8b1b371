/*
 * Drives the grid's refresh cycle from the scroll state, and plays a sound each time the first
 * visible row changes.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

final class AppsScrollListener2 implements android.widget.AbsListView.OnScrollListener {
	private AppsGridAdapter3 adapter;
	private int lastFirstVisibleItem;

	AppsScrollListener2(AppsGridAdapter3 adapter) {
		this.adapter = adapter;
		// -1 is never a real position, so the first onScroll call always plays the sound.
		lastFirstVisibleItem = -1;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (lastFirstVisibleItem == firstVisibleItem)
			return;
		lastFirstVisibleItem = firstVisibleItem;
		AppUrls.soundPlayer.play(0);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// In AbsListView states, 2 (fling) and 1 (touch scroll) stop refreshing, and touch scroll
		// also sets pendingDelay to 15000. 0 (idle) restarts the banner icon loader and resumes
		// refreshing.
		switch (scrollState) {
		case 2:
			adapter.scrolling = true;
			adapter.stopRefresh();
			break;

		case 0:
			adapter.scrolling = false;
			new BannerIconLoaderThread(adapter, 500L).start();
			adapter.startRefresh();
			break;

		case 1:
			adapter.scrolling = true;
			adapter.stopRefresh();
			adapter.pendingDelay = 15000;
			break;

		}
	}
}
