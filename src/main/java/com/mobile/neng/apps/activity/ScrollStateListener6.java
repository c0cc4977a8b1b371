/*
 * Plays a sound whenever the first visible row of the synced-apps list changes. The scroll state
 * sets the adapter's loading flag, and a sync thread starts each time scrolling stops.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 用户应用列表滚动监听器
 *
 */
final class ScrollStateListener6 implements AbsListView.OnScrollListener {
	/**用户应用列表适配器*/
	private SyncAppsAdapter adapter;
	/**上一次第一个可见记录*/
	private int lastFirstVisible;
	
	/**
	 * 构造函数
	 * @param 用户应用适配器
	 */
	ScrollStateListener6(SyncAppsAdapter adapterp) {
		this.adapter = adapterp;
        // -1 is never a row index, so the first onScroll call always plays the sound.
        this.lastFirstVisible = -1;
	}

	/**
	 * 滚动事件处理
	 */
	@Override
	public final void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //第一个可见记录改变时通知
        if(lastFirstVisible != firstVisibleItem) {
        	lastFirstVisible = firstVisibleItem;
			AppUrls.soundPlayer.play(0);
        }
	}

	/**
	 * 滚动状态改变处理
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:    //处于停止或空闲滚动状态
			// The flag stays true while the list is touched or flung. On idle it is cleared and
			// AppsSyncThread3 starts with a 500L delay argument.
			adapter.loading = false;
			new AppsSyncThread3(adapter, 500L).start();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:  //手指滚动
			adapter.loading = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:  //在触发后进入惯性滚动
			adapter.loading = true;
			break;
		default:
			break;
		}
	}

}
