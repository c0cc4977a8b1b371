/*
 * Sends the state of one UserAppsSync to the server through UserAppsSyncApi on its own thread. It
 * then passes the boolean result, with name and flag, to the owner's onItemAction, which is called
 * on this worker thread and not on the UI thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.UserAppsSync;

final class AppsSyncThread extends Thread {

	private AppsGridAdapter2 owner;

	private UserAppsSync userAppsSync;

	private String name;

	private int flag;

	public AppsSyncThread(AppsGridAdapter2  owner, UserAppsSync userAppsSync, String name,
			int flag) {
		super();
		this.owner = owner;
		this.userAppsSync = userAppsSync;
		this.name = name;
		this.flag = flag;
	}

	@Override
	public final void run() {
		boolean result = UserAppsSyncApi.reportAppsState(owner.context,
				userAppsSync, name);
		owner.onItemAction(result, name, flag);
	}
}
