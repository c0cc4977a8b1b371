/*
 * Background thread that fetches details for one package, stores them on the activity, then posts
 * a view refresh to the activity's UI handler.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.AppsInfo;

final class AppInfoLoadThread extends Thread {
	final AccountActivity activity;
	private String packageName;
	
	public AppInfoLoadThread(AccountActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}
	
	@Override
	public final void run() {
		// A null or blank package name skips both the fetch and the refresh.
		if(this.packageName != null && !"".equals(this.packageName.trim())) {
			AppsInfo appsInfo = UserAppsSyncApi.fetchAppsInfo(this.activity.context, this.packageName);
			if(appsInfo != null) {
				this.activity.selectedApp = appsInfo;
			}
			this.activity.uiHandler.post(new ViewRefreshRunnable(this));
		}
	}
}
