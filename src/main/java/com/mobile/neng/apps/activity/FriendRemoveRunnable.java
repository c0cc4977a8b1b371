/*
 * After a user is unfollowed, marks the user as not a friend, toasts the success message with the
 * nickname, re-enables the control tagged "<user id>lookfd" and refreshes the list adapter.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendRemoveRunnable implements Runnable {
	private FollowCheckThread holder;

	FriendRemoveRunnable(FollowCheckThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.user.setFriend(false);
		Toast.makeText(
				holder.activity,
				holder.activity.context.getString(
						R.string.msg_cancel_follow_successed,
						holder.user.getNickName()), Toast.LENGTH_SHORT).show();
		
		// 恢复可用
		View lookView = holder.activity.listView.findViewWithTag(holder.user.getId() + "lookfd");
		if (lookView != null) {
			lookView.setEnabled(true);
		}
		
		// notifyDataSetChanged makes the list rebind its rows after setFriend(false).
		holder.activity.adapter.notifyDataSetChanged();
	}
}
