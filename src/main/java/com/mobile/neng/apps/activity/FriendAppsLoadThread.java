package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

import java.util.ArrayList;

/**
 * 加载应用市场注册用户应用线程
 */
final class FriendAppsLoadThread extends Thread {
	
	final RegistAppSyncActivity activity;

	FriendAppsLoadThread(RegistAppSyncActivity activity){
		this.activity = activity;
	}
	
	
	/**
	 * Loads one page of friend apps. canLoad stays false for the whole run so only one load is in
	 * flight, and it is set back to true even when nothing is fetched.
	 */
	public final void run() {
		// canLoad, cleared by the adapter before this thread starts, is set back by the runnable
		// that applies the page, or below when none is posted.
		// Page 1 always loads. A later page loads only while the rows already requested are fewer
		// than totalCount, e.g. with iconSizeLevel "20", page 3 needs 40 < totalCount.
		if (activity.currentPage == 1 || ((activity.currentPage - 1) * Integer.parseInt(RegistAppSyncActivity.iconSizeLevel)) < activity.totalCount) {
			ArrayList<SocialFriendAppsSyncVO> results = FriendRequests.fetchSocialFriendApps(activity.context, String.valueOf(activity.currentPage), RegistAppSyncActivity.iconSizeLevel);
			if (results != null && results.size() > 0 && activity.friendApps != null) {
				// The page number, the rows and their count are updated on the UI thread, with the
				// list told.
				activity.handler.post(new DataSetRefreshRunnable(this, results));
				activity.hasMore = true;
				new FriendIconLoadThread(activity, 500).start();
				return;
			} else {
				if (activity.currentPage == 1) {
					RegistAppSyncActivity.markLoadingDone(activity);
					activity.handler.post(new DataSetRefreshRunnableAlt(this));
				}
				// The page advances even on an empty or failed result, so that page is skipped,
				// not retried.
				activity.currentPage++;
			}
		}
		activity.canLoad = true;
	}
}
