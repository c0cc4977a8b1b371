/*
 * Scroll listener for the system-message list. It plays a sound when the first visible row changes
 * and starts a page load near the end of the list while autoLoadMore is set. It starts an icon
 * loader thread whenever scrolling stops.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.mobile.neng.apps.config.AppUrls;

final class MessageListScrollListener implements OnScrollListener {

	private UserSysMsgAdapter host;

	/** 用于避免滑动事件执行多次 */
	private int lastFirstVisible;

	MessageListScrollListener(UserSysMsgAdapter host) {
		this.host = host;
		this.lastFirstVisible = -1;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.lastFirstVisible != firstVisibleItem) {
			this.lastFirstVisible = firstVisibleItem;

			AppUrls.soundPlayer.play(0);
		}

		// Near the end means the last visible row reaches the second-to-last item. With 20 items,
		// first row 10 and 9 visible rows give 19 >= 19. An empty list never loads.
		if (firstVisibleItem + visibleItemCount >= (totalItemCount - 1)
				&& totalItemCount != 0) {
			// 没有数据时不刷新数据
			if (this.host.autoLoadMore) {
				SysMsgPageLoadThread loadThread = new SysMsgPageLoadThread(this.host);
				loadThread.start();
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			this.host.loading = false;
			// 开启一个线程来处理头像
			AppIconLoaderThread2 loadThread = new AppIconLoaderThread2(this.host);
			loadThread.start();
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			this.host.loading = true;
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.host.loading = true;
			break;
		default:
			break;
		}
	}
}
