package com.mobile.neng.apps.friend;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Handles "added": updates the row, toasts with the success message and reports result 2.
 */
final class FriendAddedRunnable implements Runnable {
	FriendAddedRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		LinearLayout linearLayout = null;
		if (request.status == 1) {
			linearLayout = ((LinearLayout) request.view
					.findViewWithTag(new StringBuilder(
							String.valueOf(this.request.user.getId()))
							.append(request.user.getNickName()).toString()));
		}
		if (linearLayout != null) {
			TextView textView = (TextView) linearLayout
					.findViewById(2131427776);
			if (textView != null) {
				textView.setText(2131166006);
				linearLayout.setEnabled(false);
				textView.setBackgroundResource(2130837514);
			}
		}
		// Unlike success, the user is marked as a friend even when no row is found.
		this.request.user.setFriend(true);
		Toast.makeText(this.request.context, this.request.context.getString(2131166009,
				new Object[] { this.request.user.getNickName() }),
				0).show();
		if(this.request.listener != null){
			this.request.listener.onFriendResult(2, this.request.user);
		}
	}
	private FriendRequestThread request;
}
