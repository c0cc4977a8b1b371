/*
 * UI-thread handler for the nearby-friends grid. what 1 installs a new friend list, what 2
 * refreshes the adapter, and what 3 replays the in-animations on the avatar and badge images.
 * FlipLoopThread sends what 3 to the host's uiHandler every three seconds.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.List;

final class FlipMessageHandler extends Handler {
	private ShakeGridAdapter host;

	FlipMessageHandler(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must be a non-null List<NearbyFriend>; the cast is unchecked.
			this.host.userList = (List<NearbyFriend>) msg.obj;

			// An empty list shows the exit dialog and starts a DialogDismissThread instead of
			// building the grid.
			if (this.host.userList.size() <= 0) {
				// 显示空界面
				ShakeGridAdapter.showExitDialog(host);
				this.host.dismissed = true;
				this.host.shakeListenerState = new DialogDismissThread(host);
				this.host.shakeListenerState.start();
				return;
			}
			// The adapter is created once and reused; later lists are swapped into it.
			if (this.host.friendAdapter == null) {
				this.host.friendAdapter = new NearbyFriendAdapter(host,
						host.context, this.host.userList);
			} else {
				this.host.friendAdapter.setFriends(this.host.userList);
				this.host.friendAdapter.notifyDataSetChanged();
			}

			this.host.innerGrid.setOnScrollListener(this.host.scrollListener);
			this.host.innerGrid.setAdapter(this.host.friendAdapter);
			this.host.innerGrid.setBackgroundResource(R.drawable.textfield_default);

			// Replaces whatever alertLayout was showing with the grid and removes its padding.
			this.host.alertLayout.removeAllViews();
			this.host.alertLayout.setPadding(0, 0, 0, 0);
			this.host.alertLayout.addView(this.host.innerGrid);

			this.host.dismissed = true;

			break;
		case 2:
			this.host.friendAdapter.notifyDataSetChanged();
			break;
		case 3:
			if (this.host.avatarImage != null) {
				this.host.avatarImage.startAnimation(this.host.leftInAnimation);
				this.host.badgeImage.startAnimation(this.host.rightInAnimation);
			}
			break;
		default:
			break;
		}
	}

}
