/*
 * Scroll listener for the menu pages. It plays sound 0 each time the first visible row changes. It
 * also sets the adapter's loading flag to true while touching or flinging and to false at rest,
 * when it starts a MenuIconLoader thread.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

final class ScrollStateListener2 implements AbsListView.OnScrollListener {
	private int lastFirstVisibleItem;
	private MenuPagesAdapter listener;
	
	ScrollStateListener2(MenuPagesAdapter listener) {
		this.listener = listener;
		// -1 is never a real position, so the first onScroll always plays the sound.
		lastFirstVisibleItem = -1;
	}
	
	public final void onScroll(final AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (lastFirstVisibleItem != firstVisibleItem) {
			lastFirstVisibleItem = firstVisibleItem;
			AppUrls.soundPlayer.play(0);
		}
	}

	public final void onScrollStateChanged(final AbsListView view, int scrollState) {
		switch(scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Cleared before the loader starts, so the thread cannot read the old true value; each
			// idle state starts a new loader.
			listener.loading = false;
			MenuIconLoader menuIconLoader = new MenuIconLoader(listener);
			
			menuIconLoader.start();
			
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			listener.loading = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			listener.loading = true;
			break;
		}
	}
}
