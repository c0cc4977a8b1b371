/*
 * Scroll listener for MenuAppsAdapter. It plays sound 0 whenever the first visible row changes,
 * and it holds icon loading while the list moves.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

final class ScrollStateListener7 implements AbsListView.OnScrollListener {
	private MenuAppsAdapter adapter;
	private int firstVisibleItem;

	ScrollStateListener7(MenuAppsAdapter adapter) {
		this.adapter = adapter;
		// Starting at -1, which no real position can equal, makes the first onScroll play the
		// sound.
		firstVisibleItem = -1;
	}

	@Override
	public final void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.firstVisibleItem != firstVisibleItem) {
			this.firstVisibleItem = firstVisibleItem;
			AppUrls.soundPlayer.play(0);
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // idle                           0
        // drag with finger               1
        // flying scroll                  2
		switch (scrollState) {
		// When scrolling stops, loadingFlag is cleared and a new AppIconLoaderThread3 loads icons
		// for the rows now shown.
		case 0:
			adapter.loadingFlag = false;
			new AppIconLoaderThread3(adapter).start();
			break;
		// Dragging and flinging both set loadingFlag, which pauses loading until the list is idle.
		case 1:
			adapter.loadingFlag = true;
			break;

		case 2:
			adapter.loadingFlag = true;
			break;

		default:
			break;
		}
	}

}
