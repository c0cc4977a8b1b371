package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * No user has the e-mail: says so and gives the add button back.
 */
final class FriendNotFoundRunnable implements Runnable {
	private FriendEmailQueryThread host;

	FriendNotFoundRunnable(FriendEmailQueryThread host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.activity.addButton.setClickable(true);
		Toast.makeText(host.activity.context, "没有找到该用户！", Toast.LENGTH_SHORT).show();
	}
}
