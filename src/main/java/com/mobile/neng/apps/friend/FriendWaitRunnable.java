package com.mobile.neng.apps.friend;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Handles "waitReple": toasts, updates the row like success but with different text and
 * background, and reports result 5.
 */
final class FriendWaitRunnable implements Runnable {

	FriendWaitRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.context, request.context.getString(2131166008,
				new Object[] { request.user.getNickName() }),
				0).show();
		LinearLayout linearLayout = null;
		// Same row lookup rule as success: id followed by nickname, only while status is 1.
		if (this.request.status == 1) {
			linearLayout = (LinearLayout) request.view
					.findViewWithTag(new StringBuilder(
							String.valueOf(request.user.getId())).append(
							request.user.getNickName()).toString());
		}
		if (linearLayout != null) {
			TextView textView = (TextView) linearLayout
					.findViewById(2131427776);
			if (textView != null) {
				request.user.setFriend(true);
				textView.setText(2131166006);
				linearLayout.setEnabled(false);
				textView.setBackgroundResource(2130837589);
			}
		}
		if(this.request.listener != null){
			this.request.listener.onFriendResult(5, this.request.user);
		}
	}
	private FriendRequestThread request;
}
