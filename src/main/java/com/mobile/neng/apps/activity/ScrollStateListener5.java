/*
 * Clears iconsEnabled while the scroll state is 2; for any other state it sets the flag and starts
 * a SyncIconLoaderThread with 0.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class ScrollStateListener5 implements AbsListView.OnScrollListener {

	ScrollStateListener5(CurrentUserSyncAppActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView v, int first, int count, int totle) {
	}

	public final void onScrollStateChanged(AbsListView v, int status) {
		// A new loader thread starts on every state change other than 2.
		if (status == 2) {
			activity.iconsEnabled = false;
		} else {
			activity.iconsEnabled = true;
			// 加载图标
			new SyncIconLoaderThread(activity, 0).start();
		}
	}

	private CurrentUserSyncAppActivity activity;
}
