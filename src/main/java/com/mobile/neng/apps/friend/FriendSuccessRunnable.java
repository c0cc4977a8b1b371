/*
 * Handles the "success" answer on the handler's thread. It shows a toast, marks the user's row as
 * added, and asks MainActivity to load the new friend's apps when the context is a MainActivity.
 * It then reports code 1 to the listener.
 */
package com.mobile.neng.apps.friend;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendSuccessRunnable implements Runnable {

	FriendSuccessRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.context, request.context.getString(R.string.now_friends_with,
				new Object[] { this.request.user.getNickName() }),
				Toast.LENGTH_SHORT).show();
		LinearLayout linearLayout = null;
		if (this.request.status == 1) {
			linearLayout = ((LinearLayout) this.request.view
					.findViewWithTag(new StringBuilder(
							String.valueOf(this.request.user.getId()))
							.append(this.request.user.getNickName()).toString()));
		}
		if (linearLayout != null) {
			TextView textView = (TextView) linearLayout
					.findViewById(R.id.look_friends);
			if (textView != null) {
				// Unlike FriendAddedRunnable, the friend flag is set here only when the row and
				// its look_friends text are both found.
				this.request.user.setFriend(true);
				textView.setText(R.string.friend_added);
				linearLayout.setEnabled(false);
				textView.setBackgroundResource(R.drawable.add_friends_bg);
			}
		}
		if ((this.request.context instanceof MainActivity)) {
			// A fresh UserInfoVO carrying only the id, nickname and icon path is passed, not the
			// request's own object.
			UserInfoVO info = new UserInfoVO();
			info.setId(request.user.getId());
			info.setNickname(request.user.getNickName());
			info.setIconPath(request.user.getIconPath());
			((MainActivity) this.request.context).loadFriendApps(info);
		}
		if(this.request.listener != null){
			this.request.listener.onFriendResult(1, this.request.user);
		}
	}
	private FriendRequestThread request;
}
