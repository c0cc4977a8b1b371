package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

/**
 * Adds the page AppsSyncLoadThread loaded (none for the no-data row) and redraws the account apps
 * list.
 */
final class NotifyAdapterRunnable3 implements Runnable {
	private final AppsSyncLoadThread thread;
	private final Map<String, List<UserAppsSync>> results;

	NotifyAdapterRunnable3(AppsSyncLoadThread thread, Map<String, List<UserAppsSync>> results) {
		this.thread = thread;
		this.results = results;
	}

	@Override
	public final void run() {
		if (this.results != null) {
			this.thread.activity.userAppsMap.putAll(this.results);
			// The footer stays while the server total exceeds the loaded records.
			if (this.thread.activity.total > this.thread.activity.userAppsMap.size()) {
				this.thread.activity.footerCount = 1;
			} else {
				this.thread.activity.footerCount = 0;
			}
		}
		// The adapter is set when the apps screen is first shown, which is what starts the load.
		this.thread.activity.appsAdapter.notifyDataSetChanged();
	}
}
