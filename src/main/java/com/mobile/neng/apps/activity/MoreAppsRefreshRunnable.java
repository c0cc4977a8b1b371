/*
 * Runnable that makes the owner activity's related adapter redraw its rows; it must be run on the
 * UI thread.
 */
package com.mobile.neng.apps.activity;

/**
 * 刷新数据
 */
final class MoreAppsRefreshRunnable implements Runnable {

	private MoreAppsLoadThread owner;

	MoreAppsRefreshRunnable(MoreAppsLoadThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.relatedAdapter.notifyDataSetChanged();
	}
}
