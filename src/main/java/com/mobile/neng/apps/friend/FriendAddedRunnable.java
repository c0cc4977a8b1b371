/*
 * Runs on the handler's thread after the server answers "added". It marks the matching list row as
 * sent, flags the user as a friend, shows a toast and reports code 2 to the listener.
 */
package com.mobile.neng.apps.friend;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendAddedRunnable implements Runnable {
	FriendAddedRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		LinearLayout linearLayout = null;
		// Rows are found by a tag made of the id followed by the nickname; for example, id 42 and
		// nickname Ann give "42Ann".
		if (request.status == 1) {
			linearLayout = ((LinearLayout) request.view
					.findViewWithTag(new StringBuilder(
							String.valueOf(this.request.user.getId()))
							.append(request.user.getNickName()).toString()));
		}
		if (linearLayout != null) {
			TextView textView = (TextView) linearLayout
					.findViewById(R.id.look_friends);
			if (textView != null) {
				textView.setText(R.string.request_sent);
				linearLayout.setEnabled(false);
				textView.setBackgroundResource(R.drawable.add_friends_bg);
			}
		}
		// This is set even when no matching row is found.
		this.request.user.setFriend(true);
		Toast.makeText(this.request.context, this.request.context.getString(R.string.now_friends_with,
				new Object[] { this.request.user.getNickName() }),
				Toast.LENGTH_SHORT).show();
		if(this.request.listener != null){
			this.request.listener.onFriendResult(2, this.request.user);
		}
	}
	private FriendRequestThread request;
}
