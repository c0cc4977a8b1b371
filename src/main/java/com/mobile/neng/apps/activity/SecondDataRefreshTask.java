package com.mobile.neng.apps.activity;

import java.util.List;

final class SecondDataRefreshTask implements Runnable {

	private UserInfoLoadThread3 owner;
	private List results;
	
    SecondDataRefreshTask(UserInfoLoadThread3 userinfoloadthread3, List results) {
		owner = userinfoloadthread3;
		this.results = results;
	}

	/**
	 * Adds the page's records and refreshes recordAdapter, so run it on the UI thread.
	 */
	public final void run() {
		owner.activity.recordList.addAll(results);
		// pageStart 1 means more records remain to fetch.
		if (owner.activity.totalCount > owner.activity.recordList.size())
			owner.activity.pageStart = 1;
		else
			owner.activity.pageStart = 0;
    	owner.activity.recordAdapter.notifyDataSetChanged();
	}
}
