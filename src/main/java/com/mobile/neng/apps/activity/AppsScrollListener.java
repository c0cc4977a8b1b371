package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

final class AppsScrollListener implements AbsListView.OnScrollListener {
	private AppsListAdapter owner;
	private int lastFirstVisible;

	AppsScrollListener(AppsListAdapter owner) {
		this.owner = owner;
		this.lastFirstVisible = -1;
	}

	/**
	 * By the framework signature, totalItem carries the visible count and lastItem the total.
	 * Example: 5 visible from 15 of 21 gives 20 >= 20, which starts a search.
	 */
	public final void onScroll(AbsListView view, int firstVisible,
			int totalItem, int lastItem) {
		if (this.lastFirstVisible != firstVisible) {
			this.lastFirstVisible = firstVisible;
			AppUrls.soundPlayer.play(0);
		}

		if ((firstVisible + totalItem >= lastItem - 1) && (lastItem != 0)
				&& (owner.showFooter) && (owner.footerCount == 1)) {
			// The gate closes here, on the UI thread, so a second callback before the thread
			// runs starts no second search and skips no page number.
			this.owner.showFooter = false;
			new SearchAppsThread(this.owner, this.owner.keyword,
					String.valueOf(this.owner.initialPage)).start();
			// initialPage advances after each search start, so the next trigger asks for the
			// following page.
			++this.owner.initialPage;
		}
	}

	/**
	 * States 0, 1 and 2 are idle, touch scroll and fling. Icons load only once scrolling stops.
	 * Refreshing stays true while the list moves.
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case 0:
			this.owner.refreshing = false;
			new AppIconLoadThread3(this.owner).start();
			break;
		case 1:
			this.owner.refreshing = true;
			break;
		case 2:
			this.owner.refreshing = true;
		}
	}
}
