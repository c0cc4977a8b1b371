/*
 * Sets activity.resetPaging according to the scroll state. A fling sets it to false. Any other
 * state sets it to true and starts a new UserIconLoadThread(activity, 0), so each such change
 * starts another thread.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class UserInfoScrollListener2 implements AbsListView.OnScrollListener {
	private CurrentUserInfoActivity activity;

	UserInfoScrollListener2(CurrentUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.resetPaging = false;
		} else {
			activity.resetPaging = true;
			new UserIconLoadThread(activity, 0).start();
		}
	}

}
