package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

/**
 * Tracks scroll state for the host so that icon loading pauses during flings. Any state other than
 * fling clears the busy flag and starts a new AppIconLoadThread. Scroll position changes are
 * ignored.
 */
final class ListScrollListener2 implements AbsListView.OnScrollListener {
	
	private AppDataHost host;
	
	ListScrollListener2(AppDataHost host){
		this.host = host;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.debug("onScrollStateChanged");
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				this.host.busy = true;
				break;
	
			// This branch covers both idle and touch scrolling, so each such state change starts
			// another loader thread.
			default:
				this.host.busy = false;
				AppIconLoadThread t1 = new AppIconLoadThread(this.host);
				t1.start();
		}
	}

}
