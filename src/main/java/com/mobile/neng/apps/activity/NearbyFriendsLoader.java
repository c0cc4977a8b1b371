/*
 * Thread that fetches nearby friends for the stored longitude and latitude and clears the
 * adapter's user list. Unless cancelled, it sends the list to the UI handler as what 1. It then
 * waits 500 ms, clears shook and starts a new NearbyFriendsRefresher.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.ArrayList;
import java.util.List;

final class NearbyFriendsLoader extends Thread{
	private final ShakeGridAdapter owner;
	
	/**
	 * Read only once, after the fetch, so setting it earlier or during the fetch drops the result.
	 */
	public boolean cancelled = false;
	
	NearbyFriendsLoader(ShakeGridAdapter owner){
		super();
		this.owner = owner;
	}

	
	public final void run() {
		// The coordinates are stored as strings; parseDouble throws on null or non-numeric text,
		// which ends the thread.
		List<NearbyFriend> nearbyFriendsList = FriendRequests.fetchNearbyFriends(owner.context, Double.parseDouble(AppUrls.longitude), Double.parseDouble(AppUrls.latitude));
		if (nearbyFriendsList == null) {
			// A null result becomes an empty list, so the handler always receives a list.
			nearbyFriendsList = new ArrayList<NearbyFriend>();
		}
		
		// Cleared even when the load has been cancelled.
		if (owner.userList != null) {
			owner.userList.clear();
		}
		
		if (!cancelled) {
			Message msg = new Message();
			msg.obj = nearbyFriendsList;
			msg.what = 1;
			
			owner.uiHandler.sendMessage(msg);
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			owner.shook = false;
			owner.shakeSensorHandler = new NearbyFriendsRefresher(owner);
			owner.shakeSensorHandler.start();
		}
	}
}
