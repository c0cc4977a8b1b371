package com.mobile.neng.apps.activity;

final class CountTextUpdater implements Runnable {
	private CountHolder holder;
	CountTextUpdater(CountHolder holder) {
		this.holder = holder;
	}
	
	public final void run() {
		// Converted to a String first, because an int passed to setText is read as a resource id.
		holder.activity.countView.setText(new StringBuilder().append(holder.appCount).toString());
	}
}
