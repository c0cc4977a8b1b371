package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

/**
 * Scrolling of the updates page: a fling stops icon loading; when the list settles or is
 * dragged, the icons of the visible rows load again.
 */
final class ScrollStateListener3 implements AbsListView.OnScrollListener {
	private final AccountActivity activity;

	ScrollStateListener3(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.updatesLoaded = false;
			break;
		default:
			activity.updatesLoaded = true;
			new AppIconLoaderThread(activity, 0).start();
			break;
		}
	}
}
