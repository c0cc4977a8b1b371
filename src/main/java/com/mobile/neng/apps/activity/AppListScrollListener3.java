/*
 * Records whether the grid is flinging in the holder's flinging flag, and starts a new
 * IconLoadThread whenever the scroll state changes to anything but a fling.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.util.Logger;

final class AppListScrollListener3 implements AbsListView.OnScrollListener {
	private AppListHolder holder;
	
	AppListScrollListener3(AppListHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onScroll(AbsListView uselessParam1, int uselessIntParam1, int uselessIntParam2, int uselessIntParam3) {
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView uselessParam1, int state) {
		Logger.debug("onScrollStateChanged");
		// 快速fling过程中，不加载图片
		switch (state) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				holder.flinging = true;
				break;
			// Both the idle and the touch-scroll states land here, so each such change starts
			// another load thread.
			default:
				holder.flinging = false;
				new IconLoadThread(holder).start();
				break;
		}
	}
}
