package com.mobile.neng.apps.activity;

final class FirstDataRefreshTask implements Runnable {

	private UserInfoLoadThread3 owner;
	
    FirstDataRefreshTask(UserInfoLoadThread3 userinfoloadthread3) {
		owner = userinfoloadthread3;
	}

	/**
	 * Refreshes the record list adapter; notifyDataSetChanged belongs on the UI thread.
	 */
	public final void run() {
    	owner.activity.recordAdapter.notifyDataSetChanged();
	}
}
