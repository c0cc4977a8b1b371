package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

/**
 * Scrolling of the downloads page: a fling stops icon loading; when the list settles or is
 * dragged, the icons of the visible rows load again.
 */
final class ScrollLoadListener implements AbsListView.OnScrollListener {
	private final AccountActivity activity;

	ScrollLoadListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.listLoaded = false;
			break;
		default:
			activity.listLoaded = true;
			new IconPreloadThread(activity).start();
			break;
		}
	}
}
