package com.mobile.neng.apps.weibo.renren.friends;

final class AdapterRefreshTask implements Runnable {
	
	private FriendsListHolder holder;
	
	AdapterRefreshTask(FriendsListHolder holder) {
		
		this.holder = holder;
	}
	
	/**
	 * Same body as AdapterRefreshRunnable; must run on the UI thread.
	 */
	@Override
	public void run() {
		
		/**
		 * 1.1. 》》 通知内容改变
		 * 
		 */
		holder.callback.activity.adapter.notifyDataSetChanged();
	}
}
