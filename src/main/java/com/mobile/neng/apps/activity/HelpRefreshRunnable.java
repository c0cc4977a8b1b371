/*
 * Runnable that shows the help pages of the activity held by the given help content thread.
 */
package com.mobile.neng.apps.activity;

final class HelpRefreshRunnable implements Runnable {
	private HelpContentThread holder;

	HelpRefreshRunnable(HelpContentThread thread) {
		this.holder = thread;
	}

	@Override
	public final void run() {
		HelpActivity.showHelpPages(this.holder.activity);
	}
}
