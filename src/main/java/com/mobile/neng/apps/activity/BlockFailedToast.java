/*
 * Runnable that shows a toast saying blocking the named user failed and re-enables that user's row
 * in the list the check thread came from. Rows are found by a tag made of the user id followed by
 * "lookfd", so a list holding no such view is left unchanged.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class BlockFailedToast implements Runnable {
	
	private UserFriendCheckThread2 host;
	
	BlockFailedToast(UserFriendCheckThread2 checkThread) {
		host = checkThread;
	}
	@Override
	public final void run() {
		Toast.makeText(
				host.activity,
				new StringBuilder("屏蔽").append(host.user.getNickName())
						.append("失败").toString(), Toast.LENGTH_SHORT)
				.show();
		// Position 1 targets recordListView and 2 targets friendListView. Any other value only
		// shows the toast.
		if (host.position == 1) {
			View row = host.activity.recordListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString());
			if (row != null) {
				row.setEnabled(true);
			}
		} else if (host.position == 2) {
			View row = host.activity.friendListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString());
			if (row != null) {
				row.setEnabled(true);
			}
		}
	}
	
}
