/*
 * Scroll-state listener for the current user's list. A fling clears resetFriends, while idle or
 * touch scrolling sets it and starts a new UserPhotoLoaderThread with argument 0. Changes in
 * scroll position are ignored.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class UserInfoScrollListener implements AbsListView.OnScrollListener {
	private CurrentUserInfoActivity activity;
	
	UserInfoScrollListener(CurrentUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:/*松手,高速滚动后,即将停止时*/
				activity.resetFriends = false;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:/*空闲状态*/
			// Each such state change starts its own thread, so repeated idle and touch events can
			// run several loaders at once.
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:{/*触摸滚动状态*/
				activity.resetFriends = true;
				UserPhotoLoaderThread thread = new UserPhotoLoaderThread(activity, 0);
				thread.start();
				break;
			}
		}
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
