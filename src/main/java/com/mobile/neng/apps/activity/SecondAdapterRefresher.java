package com.mobile.neng.apps.activity;

final class SecondAdapterRefresher implements Runnable {
	/*
	 * property defination.
	 */
	private UserPageLoadThread holder;

	/*
	 * default constructor.
	 */
	SecondAdapterRefresher(UserPageLoadThread holder) {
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
