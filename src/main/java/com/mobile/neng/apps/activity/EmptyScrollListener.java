/*
 * Scroll listener for the adapter's list. It plays a sound whenever the first visible item
 * changes. It also toggles the host's scrolling flag and starts a NearbyFriendsRefresher each time
 * scrolling stops.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.mobile.neng.apps.config.AppUrls;

final class EmptyScrollListener implements OnScrollListener {
	private ShakeGridAdapter host;
	/** 用于避免重复执行 */
	private int lastFirstVisible;

	EmptyScrollListener(ShakeGridAdapter host) {
		this.host = host;
		// Because this starts at -1 and firstVisibleItem is 0 or more, the first onScroll call
		// always plays the sound.
		this.lastFirstVisible = -1;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.lastFirstVisible != firstVisibleItem) {
			this.lastFirstVisible = firstVisibleItem;
			AppUrls.soundPlayer.play(0);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			this.host.scrolling = false;
			// 开启一个线程来处理头像
			NearbyFriendsRefresher loadThread6 = new NearbyFriendsRefresher(this.host);
			loadThread6.start();
			break;
		// Both fling and touch scrolling set the flag; only the idle state clears it.
		case OnScrollListener.SCROLL_STATE_FLING:
			this.host.scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.host.scrolling = true;
			break;
		default:
			break;
		}
	}

}
