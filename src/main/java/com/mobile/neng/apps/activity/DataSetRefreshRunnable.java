package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

import java.util.ArrayList;

final class DataSetRefreshRunnable implements Runnable {
	private FriendAppsLoadThread owner;
	private ArrayList<SocialFriendAppsSyncVO> results;

	DataSetRefreshRunnable(FriendAppsLoadThread owner, ArrayList<SocialFriendAppsSyncVO> results) {
		this.owner = owner;
		this.results = results;
	}

	/**
	 * Posted, so the page is added and the adapter notified from the thread that runs the handler
	 * rather than from the loader.
	 */
	public final void run() {
		RegistAppSyncActivity activity = this.owner.activity;
		activity.currentPage++;
		activity.friendApps.addAll(results);
		// totalCount comes from the first result of the first non-empty page only.
		if (activity.totalCount == 0) {
			activity.totalCount = results.get(0).getUserCount();
		}
		if (activity.totalCount > activity.friendApps.size()) {
			activity.pageIndex = 1;
		} else {
			activity.pageIndex = 0;
		}
		this.owner.activity.adapter.notifyDataSetChanged();
		activity.canLoad = true;
	}
}
