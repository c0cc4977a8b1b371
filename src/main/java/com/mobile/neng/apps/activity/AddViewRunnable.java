/*
 * Hides the current tip, then adds the adapter's hint view to the window with tipParams, but only
 * while busy is set and both the window manager and the hint view exist.
 */
package com.mobile.neng.apps.activity;

final class AddViewRunnable implements Runnable {

	private ContactListAdapter activity;

	AddViewRunnable(ContactListAdapter a) {
		this.activity = a;
	}

	@Override
	public final void run() {
		this.activity.hideTip();
		if (this.activity.windowManager != null && this.activity.hintView != null && this.activity.busy) {
			this.activity.windowManager.addView(this.activity.hintView, this.activity.tipParams);
		}
	}
}
