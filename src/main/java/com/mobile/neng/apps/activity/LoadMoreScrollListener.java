/*
 * Scroll listener that pages in more user info. onScroll arms loading when the list reaches its
 * end, and onScrollStateChanged starts a UserInfoLoadThread once scrolling goes idle. The
 * activity's canLoadMore and keepLoading flags carry state between the two callbacks. The weak
 * reference is checked first in each callback, so a collected activity is skipped.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

import java.lang.ref.WeakReference;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	private CurrentUserInfoActivity2 activity;
	private WeakReference<CurrentUserInfoActivity2> activityRef;
	public LoadMoreScrollListener(CurrentUserInfoActivity2 activity, CurrentUserInfoActivity2 activityRef){
		super();
		this.activity = activity;
		this.activityRef = new WeakReference<CurrentUserInfoActivity2> (activityRef);
	}
	
	
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (activityRef.get() != null) {
			if (!activityRef.get().canLoadMore) {
				// firstVisibleItem != 0 excludes a list that fits on one screen. With first 10 and
				// 5 visible out of 15 total, loading is armed; a first of 0 never arms it.
				if (firstVisibleItem != 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
					activityRef.get().keepLoading = true;
					activityRef.get().canLoadMore = true;
				}
			}
		}
		
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activityRef.get() != null) {
			if (activityRef.get().keepLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				UserInfoLoadThread thread = new UserInfoLoadThread(activity, activity.pageIndex, activity.pageSize, AppUrls.userId);
				
				thread.start();
				// Cleared so the next idle state does not start a second thread; canLoadMore stays
				// true, so onScroll cannot re-arm in the meantime.
				activityRef.get().keepLoading = false;
			}
		}
		
	}

}
