package com.mobile.neng.apps.weibo.renren.friends;

final class AdapterRefreshRunnable implements Runnable {
	
	private FriendsListHolder holder;
	
	AdapterRefreshRunnable(FriendsListHolder holder) {
		
		this.holder = holder;
	}
	
	/**
	 * Calls notifyDataSetChanged, so it must be run on the UI thread.
	 */
	@Override
	public void run() {
		
		/**
		 * 1.1. 》》 通知内容数组改变
		 * 
		 */
		holder.callback.activity.adapter.notifyDataSetChanged();
	}
}
