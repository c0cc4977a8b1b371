package com.mobile.neng.apps.weibo.renren.friends;

final class AdapterRefreshTask implements Runnable {
	
	private FriendsListHolder holder;
	
	AdapterRefreshTask(FriendsListHolder holder) {
		
		this.holder = holder;
	}
	
	/**
	 * An empty page ends paging; must run on the UI thread.
	 */
	@Override
	public void run() {
		RenrenFriendsActivity activity = holder.callback.activity;
		// An empty first page means there are no friends at all; any empty page ends paging.
		if (activity.loadState == 1) {
			activity.noFriends = true;
		}
		activity.loadState = -1;
		activity.footerCount = 0;
		activity.canLoadMore = true;
		
		/**
		 * 1.1. 》》 通知内容改变
		 * 
		 */
		holder.callback.activity.adapter.notifyDataSetChanged();
	}
}
