/*
 * Runnable that smoothly scrolls the adapter's grid back up by one convertViewHeight over 2000 ms.
 */
package com.mobile.neng.apps.activity;

final class ScrollResetRunnable implements Runnable {
	private AppsListHandler2 holder;

	ScrollResetRunnable(AppsListHandler2 holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.adapter.gridView.smoothScrollBy(
				-this.holder.adapter.convertViewHeight, 2000);
	}

}
