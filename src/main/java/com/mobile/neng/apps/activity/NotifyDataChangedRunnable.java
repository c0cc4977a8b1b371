/*
 * Runnable that tells the photo-loading thread's adapter that its data changed, so the list
 * redraws its rows.
 */
package com.mobile.neng.apps.activity;

final class NotifyDataChangedRunnable implements Runnable {
	private UserPhotoLoadThread3 holder;

	NotifyDataChangedRunnable(UserPhotoLoadThread3 thread) {
		this.holder = thread;
	}

	@Override
	public final void run() {
		this.holder.adapter.notifyDataSetChanged();
	}
}
