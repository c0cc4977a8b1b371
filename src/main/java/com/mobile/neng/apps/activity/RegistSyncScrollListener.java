/*
 * Sets the activity's hasMore flag to false during a fling and to true in every other scroll
 * state. It starts a FriendIconLoadThread with 0 each time the new state is not a fling.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class RegistSyncScrollListener implements OnScrollListener {
	private RegistAppSyncActivity activity;

	RegistSyncScrollListener(RegistAppSyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			this.activity.hasMore = false;
		} else {
			this.activity.hasMore = true;
			// 开启一个线程来处理头像
			FriendIconLoadThread loadThread = new FriendIconLoadThread(activity, 0);
			loadThread.start();
		}
	}

}
