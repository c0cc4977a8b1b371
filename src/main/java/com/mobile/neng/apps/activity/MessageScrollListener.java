/*
 * Loads more messages when the list is scrolled to its end. onScroll sets loadingMore and
 * canLoadMore once the last item is visible and the first visible item is not item 0. When
 * scrolling then stops, onScrollStateChanged starts a MessageLoadThread for the current pageIndex
 * and clears loadingMore.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import java.lang.ref.WeakReference;

/**
 * 滚动事件
 *
 *
 */
final class MessageScrollListener implements AbsListView.OnScrollListener {

	private CurrentUserMessageActivity activity;
	private WeakReference<CurrentUserMessageActivity> activityRef;

	public MessageScrollListener(CurrentUserMessageActivity a, CurrentUserMessageActivity weakRef) {
		this.activity = a;
		this.activityRef = new WeakReference<CurrentUserMessageActivity>(weakRef);
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visible, int total) {
		if (activityRef.get() != null && !activityRef.get().canLoadMore && first != 0 &&
				(first + visible == total)) {
			activityRef.get().loadingMore = true;
			activityRef.get().canLoadMore = true;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
		// State 0 is SCROLL_STATE_IDLE, so loading starts only after the scroll has come to rest.
		if (activityRef.get() != null && activityRef.get().loadingMore && state == 0) {
			MessageLoadThread loadThread = new MessageLoadThread(activity, activityRef.get(), activity.pageIndex);
			loadThread.start();
			activityRef.get().loadingMore = false;
		}
	}
}
