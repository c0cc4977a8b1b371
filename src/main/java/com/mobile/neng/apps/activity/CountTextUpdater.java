/*
 * Runnable that writes the holder thread's appCount into appsCountView as decimal text, so 42
 * becomes "42".
 */
package com.mobile.neng.apps.activity;

final class CountTextUpdater implements Runnable {
	private AppsCountThread holder;
	CountTextUpdater(AppsCountThread holder) {
		this.holder = holder;
	}
	
	public final void run() {
		holder.activity.appsCountView.setText(new StringBuilder().append(holder.appCount).toString());
	}
}
