/*
 * Appends one fetched page of friends to the activity's list and decides from the page size
 * whether paging goes on. It then mirrors the list and state into AppUrls, re-enables loading and
 * redraws, so it has to run on the UI thread.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;

final class AdapterRefreshRunnable implements Runnable {
	
	private FriendsListHolder holder;
	private ArrayList<FriendListItem> friends;
	
	AdapterRefreshRunnable(FriendsListHolder holder, ArrayList<FriendListItem> friends) {
		
		this.holder = holder;
		this.friends = friends;
	}
	
	@Override
	public void run() {
		RenrenFriendsActivity activity = holder.callback.activity;
		activity.friendList.addAll(friends);
		// A short page is the last one.
		if (friends.size() < activity.pageSize) {
			// Setting -1 and dropping the footer row stops getView from showing the progress row;
			// with 0 and one footer row, binding that row requests the next page.
			activity.loadState = -1;
			activity.footerCount = 0;
		} else {
			activity.loadState = 0;
			activity.footerCount = 1;
		}
		// These copies let RefreshFriendsRunnable restore the same list and state later.
		AppUrls.renrenFriendList = activity.friendList;
		AppUrls.renrenCount = activity.loadState;
		activity.canLoadMore = true;
		
		/**
		 * 1.1. 》》 通知内容数组改变
		 * 
		 */
		holder.callback.activity.adapter.notifyDataSetChanged();
	}
}
