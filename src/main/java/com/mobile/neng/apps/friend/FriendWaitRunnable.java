/*
 * Handles the "waitReple" answer. It shows a toast that the request is waiting, marks the user's
 * row as sent with the friends_bg background, and reports code 5 to the listener.
 */
package com.mobile.neng.apps.friend;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendWaitRunnable implements Runnable {

	FriendWaitRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.context, request.context.getString(R.string.friend_request_waiting,
				new Object[] { request.user.getNickName() }),
				Toast.LENGTH_SHORT).show();
		LinearLayout linearLayout = null;
		if (this.request.status == 1) {
			linearLayout = (LinearLayout) request.view
					.findViewWithTag(new StringBuilder(
							String.valueOf(request.user.getId())).append(
							request.user.getNickName()).toString());
		}
		if (linearLayout != null) {
			TextView textView = (TextView) linearLayout
					.findViewById(R.id.look_friends);
			if (textView != null) {
				// The user is flagged as a friend here too, but only if the row and its text view
				// exist. The background differs from the one used for the added and success
				// answers.
				request.user.setFriend(true);
				textView.setText(R.string.request_sent);
				linearLayout.setEnabled(false);
				textView.setBackgroundResource(R.drawable.friends_bg);
			}
		}
		if(this.request.listener != null){
			this.request.listener.onFriendResult(5, this.request.user);
		}
	}
	private FriendRequestThread request;
}
