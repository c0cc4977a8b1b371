/*
 * Pauses icon loading while the adapter's list flings: a fling sets the adapter's refreshing flag,
 * while idle or touch scrolling clears it and starts a VisibleIconLoadThread2.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

final class AppListScrollListener implements AbsListView.OnScrollListener {

	private AppsGridAdapter2 page;
	
	AppListScrollListener(AppsGridAdapter2 item) {
		this.page = item;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.debug("onScrollStateChanged");
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			page.refreshing = true;
			break;
		// A new loader thread starts on every non-fling state change.
		default:
			page.refreshing = false;
			new VisibleIconLoadThread2(page).start();
			break;
		}

	}	
	
}
