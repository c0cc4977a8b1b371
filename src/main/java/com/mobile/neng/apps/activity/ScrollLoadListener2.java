/*
 * Starts ScreenshotPreloadThread for the rows on screen in the search results whenever the scroll
 * state changes to anything other than a fling, so no threads are started for rows that only fly
 * past.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.ListView;

/*
 * class ScrollLoadListener2
 */
final class ScrollLoadListener2 implements AbsListView.OnScrollListener
{
	/*
	 * property definition.
	 */
	private SearchResultActivity activity;

	/*
	 * default constructor.
	 */
	ScrollLoadListener2(SearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * override method.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		/* get project list which in current screen */
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING
				&& this.activity.searchResults != null) {
			ListView listView = (ListView) view;
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			/* preload the visible range */
			int first = (firstVisiblePosition <= 0) ? 0
					: firstVisiblePosition - 1;
			int last = (lastVisiblePosition > this.activity.searchResults.size() - 1) ? this.activity.searchResults.size() - 1
					: lastVisiblePosition;
			new ScreenshotPreloadThread(this.activity, first, last).start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
