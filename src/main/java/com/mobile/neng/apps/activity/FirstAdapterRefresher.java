package com.mobile.neng.apps.activity;

final class FirstAdapterRefresher implements Runnable {

	/*
	 * property defination.
	 */
	private UserPageLoadThread holder;

	/*
	 * default constructor.
	 */
	FirstAdapterRefresher(UserPageLoadThread holder) {
		super();
		this.holder = holder;
	}

	/*
	 * override method.
	 */
	@Override
	public void run() {
		/* notify adapter data changed */
		this.holder.gridAdapter.self.notifyDataSetChanged();
	}

}
