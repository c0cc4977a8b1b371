/*
 * Runnable that makes the owner activity's friend adapter redraw its rows; it must run on the UI
 * thread, as adapter notifications require.
 */
package com.mobile.neng.apps.activity;

/**
 * 刷新数据
 */
final class AdapterRefreshRunnableAlt2 implements Runnable {

	private CommonFollowingLoadThread2 owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 */
	AdapterRefreshRunnableAlt2(CommonFollowingLoadThread2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.friendAdapter.notifyDataSetChanged();
	}
}
