/*
 * Shows the holder activity's progress dialog by calling showProgressDialog with 4.
 */
package com.mobile.neng.apps.activity;

final class RefreshTabRunnable implements Runnable {

	private CallLogRecoverThread holder;

	RefreshTabRunnable(CallLogRecoverThread h) {
		this.holder = h;
	}

	@Override
	public final void run() {
		this.holder.activity.showProgressDialog(4);
	}
}
