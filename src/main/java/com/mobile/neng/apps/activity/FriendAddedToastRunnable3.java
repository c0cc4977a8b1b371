package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Handles the "already a friend" result on the UI thread. It re-enables the add button, sets the
 * pending status and shows an "already added" toast.
 */
final class FriendAddedToastRunnable3 implements Runnable {
	
	private QueryFriendThread host;
	
	FriendAddedToastRunnable3(QueryFriendThread host){
		this.host = host;
	}

	@Override
	public final void run() {
	    this.host.activity.addButton.setClickable(true);
	    this.host.activity.friendStatus = this.host.activity.pendingStatus;
	    Toast.makeText(this.host.activity.context, "已添加好友", Toast.LENGTH_SHORT).show();
	}

}
