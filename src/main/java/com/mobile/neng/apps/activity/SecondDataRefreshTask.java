package com.mobile.neng.apps.activity;

final class SecondDataRefreshTask implements Runnable {

	private UserInfoLoadThread3 owner;
	
    SecondDataRefreshTask(UserInfoLoadThread3 userinfoloadthread3) {
		owner = userinfoloadthread3;
	}

	/**
	 * Same refresh of recordAdapter, so run it on the UI thread.
	 */
	public final void run() {
    	owner.activity.recordAdapter.notifyDataSetChanged();
	}
}
