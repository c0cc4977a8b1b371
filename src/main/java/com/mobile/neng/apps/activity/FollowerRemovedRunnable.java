/*
 * Marks the task's user as not a friend, toasts the removal with their nickname, re-enables that
 * user's grid row and refreshes the adapter.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;

/** The friend is removed: the row turns back into an add button. */
final class FollowerRemovedRunnable implements Runnable {
	private UserInfoTask task;

	FollowerRemovedRunnable(UserInfoTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.userInfo.setFriend(false);
		Toast.makeText(task.owner.context, task.owner.context.getString(R.string.followDeleteOneSuccessTips, task.userInfo.getNickName()), Toast.LENGTH_SHORT).show();
		// The row is found by the tag user id plus "lookfd". A row with no view in the grid
		// returns null and is skipped.
		View row = task.owner.gridView.findViewWithTag(task.userInfo.getId() + "lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
		task.owner.self.notifyDataSetChanged();
	}
}
